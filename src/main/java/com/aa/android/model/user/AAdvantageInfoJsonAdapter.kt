/*
 * Converts AAdvantageInfo to and from a JSON object with Moshi. Reading walks the object's keys
 * and records in a bit mask which of the three properties appeared. It then builds the value
 * either directly or through the Kotlin defaults constructor. Writing emits all three keys in a
 * fixed order.
 */
package com.aa.android.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
class AAdvantageInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AAdvantageInfo>() {
  /**
   * Positions here must match the when branches in fromJson: selectName returns 0 for statusExpr,
   * 1 for totalAwardMileage, 2 for awardMilesExpiration and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusExpr", "totalAwardMileage",
      "awardMilesExpiration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "statusExpiration")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "awardMiles")

  @Volatile
  private var constructorRef: Constructor<AAdvantageInfo>? = null

  override fun fromJson(reader: JsonReader): AAdvantageInfo {
    var statusExpiration: String? = null
    var awardMiles: Int? = null
    var awardMilesExpiration: String? = null
    // Starts with every bit set, and each key read clears its own bit even when its value is JSON
    // null, so a bit still set marks a property missing from the input.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          statusExpiration = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          awardMiles = nullableIntAdapter.fromJson(reader)
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          awardMilesExpiration = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the low three bits matter, and 0xfffffff8 means all three keys appeared. For example,
    // input with only statusExpr leaves 0xfffffffe, so bits 1 and 2 stay set and the constructor
    // fills awardMiles and awardMilesExpiration with their null defaults.
    return if (_mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AAdvantageInfo(
          statusExpiration = statusExpiration,
          awardMiles = awardMiles,
          awardMilesExpiration = awardMilesExpiration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AAdvantageInfo> = this.constructorRef ?:
          AAdvantageInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          statusExpiration,
          awardMiles,
          awardMilesExpiration,
          _mask,
          null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null; each property goes to its nullable adapter
   * even when it is null.
   */
  override fun toJson(writer: JsonWriter, value: AAdvantageInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("statusExpr")
    nullableStringAdapter.toJson(writer, value.statusExpiration)
    writer.name("totalAwardMileage")
    nullableIntAdapter.toJson(writer, value.awardMiles)
    writer.name("awardMilesExpiration")
    nullableStringAdapter.toJson(writer, value.awardMilesExpiration)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AAdvantageInfo").append(')') }
}
