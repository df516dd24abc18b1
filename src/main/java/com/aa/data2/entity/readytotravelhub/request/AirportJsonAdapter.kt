/*
 * Converts Airport to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * gathers the four keys into nullable locals, skipping unknown keys, and builds the Airport only
 * after the object closes, so a null value or an absent key raises an error. toJson writes the
 * fields in a fixed order through one shared String adapter and rejects a null Airport.
 */
package com.aa.data2.entity.readytotravelhub.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AirportJsonAdapter(moshi: Moshi) : JsonAdapter<Airport>() {
  /**
   * The index of each name here is the branch number in fromJson: code is 0 and state is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "country", "cityName", "state")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "code")

  override fun fromJson(reader: JsonReader): Airport {
    var code: String? = null
    var country: String? = null
    var cityName: String? = null
    var state: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under a present key fails at once and names that key, before the missing-key
        // checks are ever reached.
        0 -> code = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        1 -> country = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("country", "country", reader)
        2 -> cityName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cityName", "cityName", reader)
        3 -> state = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the value must be consumed, or the next hasNext call would see the
          // orphaned value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and fails here; if a key repeats, its
    // last value wins.
    return Airport(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Airport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("cityName")
    stringAdapter.toJson(writer, value_.cityName)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Airport)"
}
