/*
 * Reads and writes StopShowingAd as a JSON object with keys type, minutesBefore and minutesAfter,
 * skipping unknown keys. fromJson clears one mask0 bit for each optional key it meets. Only when
 * both were seen does it use the direct constructor. Otherwise a defaults constructor, found by
 * reflection and cached in constructorRef, fills in the missing ones. A missing or null type fails
 * on either path.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StopShowingAdJsonAdapter(moshi: Moshi) : JsonAdapter<StopShowingAd>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "minutesBefore", "minutesAfter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * One adapter serves both optional integer fields, minutesBefore and minutesAfter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "minutesBefore")

  @Volatile
  private var constructorRef: Constructor<StopShowingAd>? = null

  override fun fromJson(reader: JsonReader): StopShowingAd {
    var type: String? = null
    var minutesBefore: Int? = null
    var minutesAfter: Int? = null
    // Bits 1 and 2 track minutesBefore and minutesAfter; clearing both gives 0xFFFFFFF9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          // A JSON null for type throws at once; a missing type is caught only after the loop
          // ends.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          minutesBefore = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          minutesAfter = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type":"x","minutesAfter":5} leaves mask0 at 0xFFFFFFFB, so bit 1 is still set and
    // the defaults path supplies minutesBefore's default.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      return StopShowingAd(
        type ?: throw Util.missingProperty("type", "type", reader),
        minutesBefore,
        minutesAfter
      )
    } else {
      @Suppress("DEPRECATION") val localConstructor = this.constructorRef ?:
          StopShowingAd::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it}
      // mask0 is passed through unchanged so the defaults constructor knows which of the two
      // optional arguments to replace.
      return localConstructor.newInstance(type
          ?: throw Util.missingProperty("type", "type", reader), minutesBefore, minutesAfter, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: StopShowingAd?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("minutesBefore")
    nullableIntAdapter.toJson(writer, value.minutesBefore)
    writer.name("minutesAfter")
    nullableIntAdapter.toJson(writer, value.minutesAfter)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("StopShowingAd").append(')') }
}
