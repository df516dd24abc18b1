/*
 * Converts ServerCheckinEligibleSliceV2 to and from JSON with Moshi, using the same JSON keys as
 * the non-V2 slice but a ServerCheckinSegmentV2 list. fromJson gathers keys in any order, marks
 * present flags in a bit mask, and picks the direct constructor or a cached reflective defaults
 * constructor. toJson always emits all three keys in fixed order.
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
public class ServerCheckinEligibleSliceV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<ServerCheckinEligibleSliceV2>() {
  /**
   * Branch indexes 0, 1 and 2 in fromJson come from the position of each name here, so reordering
   * this list breaks parsing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isPrepaidBagsEligible",
      "isPrepaidBagsPurchased", "segments")

  /**
   * A single Boolean adapter handles both flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEligibleForPrepaidBags")

  private val listOfServerCheckinSegmentV2Adapter: JsonAdapter<List<ServerCheckinSegmentV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServerCheckinSegmentV2::class.java),
      emptySet(), "checkinSegments")

  @Volatile
  private var constructorRef: Constructor<ServerCheckinEligibleSliceV2>? = null

  override fun fromJson(reader: JsonReader): ServerCheckinEligibleSliceV2 {
    var isEligibleForPrepaidBags: Boolean? = false
    var isPrepaidBagsPurchased: Boolean? = false
    var checkinSegments: List<ServerCheckinSegmentV2>? = null
    // Starts with every bit set; bits 0 and 1 are cleared as the two flags are read, and set bits
    // later mean "use the default".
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
          // A JSON null for a flag throws instead of falling back to false.
          isEligibleForPrepaidBags = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isEligibleForPrepaidBags", "isPrepaidBagsEligible", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isPrepaidBagsPurchased = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isPrepaidBagsPurchased", "isPrepaidBagsPurchased", reader)
          // Clears bit 1, e.g. 0xfffffffe becomes 0xfffffffc after both flags are seen.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // No mask bit is touched since segments have no default; if the key is missing,
        // construction below throws missingProperty.
        2 -> checkinSegments = listOfServerCheckinSegmentV2Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("checkinSegments", "segments", reader)
      }
    }
    reader.endObject()
    // Both flags present gives 0xfffffffc and a plain constructor call; with neither present the
    // mask stays -1 and both flags take their default false.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServerCheckinEligibleSliceV2(
        isEligibleForPrepaidBags!!,
        isPrepaidBagsPurchased!!,
        checkinSegments ?: throw Util.missingProperty("checkinSegments", "segments", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServerCheckinEligibleSliceV2> =
          this.constructorRef ?:
          ServerCheckinEligibleSliceV2::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // If two threads race here, each performs the lookup and the last one stored wins.
              this.constructorRef = it
            }
      // Argument order must match the synthetic constructor's parameter list: real values, then
      // the mask, then the null marker.
      localConstructor.newInstance(
          isEligibleForPrepaidBags,
          isPrepaidBagsPurchased,
          checkinSegments ?: throw Util.missingProperty("checkinSegments", "segments", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServerCheckinEligibleSliceV2?) {
    if (value_ == null) {
      // Writing null directly is rejected; nullable use needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isPrepaidBagsEligible")
    booleanAdapter.toJson(writer, value_.isEligibleForPrepaidBags)
    writer.name("isPrepaidBagsPurchased")
    booleanAdapter.toJson(writer, value_.isPrepaidBagsPurchased)
    writer.name("segments")
    listOfServerCheckinSegmentV2Adapter.toJson(writer, value_.checkinSegments)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ServerCheckinEligibleSliceV2").append(')')
    }
}
