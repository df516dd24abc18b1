/*
 * Reads and writes AAdvantageMember as a JSON object with four string keys. fromJson stores each
 * key in a nullable local as it appears, skips any other key, and builds the member only after the
 * object ends. Every field is required: a JSON null fails at once, and an absent key fails at
 * construction. toJson always writes the four keys in the same order.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AAdvantageMemberJsonAdapter(moshi: Moshi) : JsonAdapter<AAdvantageMember>() {
  /**
   * This order fixes the indices 0 to 3 matched in fromJson; moving a name changes which field it
   * fills.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("aadvantageNumber", "aadvantageTier", "channelID", "deviceType")

  /**
   * One adapter serves all four fields because each is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aadvantageNumber")

  override fun fromJson(reader: JsonReader): AAdvantageMember {
    var aadvantageNumber: String? = null
    var aadvantageTier: String? = null
    var channelID: String? = null
    var deviceType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"aadvantageNumber":null} throws here, naming the field, before any later keys
        // are read.
        0 -> aadvantageNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
        1 -> aadvantageTier = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("aadvantageTier", "aadvantageTier", reader)
        2 -> channelID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channelID", "channelID", reader)
        3 -> deviceType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceType", "deviceType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only aadvantageNumber and channelID gets this far and then throws
    // for aadvantageTier, the first missing field.
    return AAdvantageMember(
        aadvantageNumber = aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber",
            "aadvantageNumber", reader),
        aadvantageTier = aadvantageTier ?: throw Util.missingProperty("aadvantageTier",
            "aadvantageTier", reader),
        channelID = channelID ?: throw Util.missingProperty("channelID", "channelID", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AAdvantageMember?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aadvantageNumber")
    stringAdapter.toJson(writer, value.aadvantageNumber)
    writer.name("aadvantageTier")
    stringAdapter.toJson(writer, value.aadvantageTier)
    writer.name("channelID")
    stringAdapter.toJson(writer, value.channelID)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value.deviceType)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("AAdvantageMember").append(')')
  }
}
