/*
 * Converts SystemwideDataV2 to and from a JSON object with Moshi. Reading collects each known key
 * into a nullable local and skips unknown keys. After the object closes, it requires every
 * property and throws instead of using defaults. Writing emits all five keys in a fixed order.
 */
package com.aa.android.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
class SystemwideDataV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemwideDataV2>() {
  /**
   * Indexes 0 to 4 returned by selectName must stay aligned with the when branches in fromJson;
   * unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("used", "available", "earned",
      "expired", "validThroughDate")

  /**
   * One int adapter is shared by all four count properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "used")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "validThroughDate")

  override fun fromJson(reader: JsonReader): SystemwideDataV2 {
    var used: Int? = null
    var available: Int? = null
    var earned: Int? = null
    var expired: Int? = null
    var validThroughDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key whose value reads as null is rejected at once, and a repeated key keeps
        // its last value.
        0 -> used = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("used", "used", reader)
        1 -> available = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
            "available", reader)
        2 -> earned = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earned", "earned",
            reader)
        3 -> expired = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expired",
            "expired", reader)
        4 -> validThroughDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "validThroughDate", "validThroughDate", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Both calls are needed: skipName drops the unmatched key and skipValue drops its whole
          // value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only now, checked in property order, so input lacking both earned
    // and validThroughDate fails on earned first.
    return SystemwideDataV2(
        used = used ?: throw Util.missingProperty("used", "used", reader),
        available = available ?: throw Util.missingProperty("available", "available", reader),
        earned = earned ?: throw Util.missingProperty("earned", "earned", reader),
        expired = expired ?: throw Util.missingProperty("expired", "expired", reader),
        validThroughDate = validThroughDate ?:
            throw Util.missingProperty("validThroughDate", "validThroughDate", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SystemwideDataV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("used")
    intAdapter.toJson(writer, value.used)
    writer.name("available")
    intAdapter.toJson(writer, value.available)
    writer.name("earned")
    intAdapter.toJson(writer, value.earned)
    writer.name("expired")
    intAdapter.toJson(writer, value.expired)
    writer.name("validThroughDate")
    stringAdapter.toJson(writer, value.validThroughDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SystemwideDataV2").append(')') }
}
