/*
 * Converts between JSON and PpbEligibility, whose only property, flightInfos, has a default.
 * fromJson records in mask0 whether the key was seen. It builds the object directly when the key
 * was present, and through Kotlin's default-argument constructor when it was not, so the class's
 * own default applies.
 */
package com.aa.data2.entity.ppb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PpbEligibility].
 */
@Suppress("unused")
public class PpbEligibilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PpbEligibility>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flightInfos")

  private val listOfPpbFlightInfoAdapter: JsonAdapter<List<PpbFlightInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PpbFlightInfo::class.java),
          emptySet(), "flightInfos")

  /**
   * The reflective constructor is cached after the first lookup so later decodes skip
   * getDeclaredConstructor; the field is volatile so other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<PpbEligibility>? = null

  public override fun fromJson(reader: JsonReader): PpbEligibility {
    var flightInfos: List<PpbFlightInfo>? = null
    // All bits start set, and bit 0 is cleared once flightInfos is read, so a set bit tells the
    // synthetic constructor that the parameter should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flightInfos = listOfPpbFlightInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("flightInfos", "flightInfos", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {} mask0 stays -1, so this test fails, and the synthetic constructor receives
    // null with bit 0 set, which yields an empty list.
    return if (mask0 == 0xfffffffe.toInt()) {
      PpbEligibility(
          flightInfos = flightInfos as List<PpbFlightInfo>
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localConstructor = constructorRef ?: PpbEligibility::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          flightInfos,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PpbEligibility?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flightInfos")
    listOfPpbFlightInfoAdapter.toJson(writer, value_.flightInfos)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PpbEligibility").append(')') }
}
