/*
 * Converts ServerCheckinEligibleSlice to and from JSON with Moshi. fromJson reads keys in any
 * order into locals and records in a bit mask which defaulted flags were present. It then builds
 * the result either with the plain constructor or through a cached reflective defaults
 * constructor. toJson writes all three properties back under their JSON names.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@kotlin.Suppress("ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class ServerCheckinEligibleSliceJsonAdapter(moshi: Moshi) : JsonAdapter<ServerCheckinEligibleSlice>() {
  /**
   * selectName returns the index into this list, so the branches 0, 1 and 2 in fromJson must keep
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPrepaidBagsEligible",
      "isPrepaidBagsPurchased", "segments")

  /**
   * One Boolean adapter is shared by both flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEligibleForPrepaidBags")

  private val listOfServerCheckinSegmentAdapter: JsonAdapter<List<ServerCheckinSegment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServerCheckinSegment::class.java),
      emptySet(), "checkinSegments")

  @Volatile
  private var constructorRef: Constructor<ServerCheckinEligibleSlice>? = null

  override fun fromJson(reader: JsonReader): ServerCheckinEligibleSlice {
    var isEligibleForPrepaidBags: Boolean? = false
    var isPrepaidBagsPurchased: Boolean? = false
    var checkinSegments: List<ServerCheckinSegment>? = null
    // All bits start set; bit 0 tracks isPrepaidBagsEligible and bit 1 tracks
    // isPrepaidBagsPurchased, and a bit is cleared once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected here rather than replaced by the default.
          isEligibleForPrepaidBags = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isEligibleForPrepaidBags", "isPrepaidBagsEligible", reader)
          // Clears bit 0, e.g. -1 becomes 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isPrepaidBagsPurchased = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPrepaidBagsPurchased", "isPrepaidBagsPurchased", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // Segments have no default, so this branch leaves the mask alone; a repeated key simply
        // overwrites the earlier list.
        2 -> checkinSegments = listOfServerCheckinSegmentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("checkinSegments", "segments", reader)
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffc only when both flags were read; if only isPrepaidBagsPurchased
    // came, the mask is 0xfffffffe and the else branch runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServerCheckinEligibleSlice(
        isEligibleForPrepaidBags!!,
        isPrepaidBagsPurchased!!,
        checkinSegments ?: throw Util.missingProperty("checkinSegments", "segments", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServerCheckinEligibleSlice> =
          this.constructorRef ?:
          ServerCheckinEligibleSlice::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Concurrent first calls may each look the constructor up; whichever reference is
              // stored last is reused.
              this.constructorRef = it
            }
      // The mask and a null marker follow the real arguments; each set bit makes the constructor
      // use that parameter's default instead of the passed value.
      localConstructor.newInstance(
          isEligibleForPrepaidBags,
          isPrepaidBagsPurchased,
          checkinSegments ?: throw Util.missingProperty("checkinSegments", "segments", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServerCheckinEligibleSlice?) {
    if (value_ == null) {
      // Null is refused; callers with nullable values must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPrepaidBagsEligible")
    booleanAdapter.toJson(writer, value_.isEligibleForPrepaidBags)
    writer.name("isPrepaidBagsPurchased")
    booleanAdapter.toJson(writer, value_.isPrepaidBagsPurchased)
    writer.name("segments")
    listOfServerCheckinSegmentAdapter.toJson(writer, value_.checkinSegments)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ServerCheckinEligibleSlice").append(')')
    }
}
