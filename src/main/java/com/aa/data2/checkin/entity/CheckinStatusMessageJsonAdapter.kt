/*
 * Converts a check-in status message between a JSON object and CheckinStatusMessage with Moshi,
 * reading and writing the keys title, text, iconType and url through one shared nullable string
 * adapter. fromJson walks the object once, matching each key against the prebuilt options, and
 * builds the result only after endObject, while toJson writes the four keys in a fixed order.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckinStatusMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckinStatusMessage>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "text", "iconType", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(CheckinStatusMessage)"

  override fun fromJson(reader: JsonReader): CheckinStatusMessage {
    var title: String? = null
    var text: String? = null
    var iconType: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 to 3 map to title, text, iconType and
      // url; a key absent from the JSON leaves its field null, and a repeated key keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> iconType = nullableStringAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckinStatusMessage(
        title = title,
        text = text,
        iconType = iconType,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckinStatusMessage?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("iconType")
    nullableStringAdapter.toJson(writer, value_.iconType)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
