/*
 * Reads a TravelHubInfo from a JSON object with the keys text and subText, and writes one back.
 * Reading loops over the keys, sends each known value to a single nullable String adapter and
 * skips any other key, so a missing key gives null. Writing always puts out both keys, in the same
 * order.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TravelHubInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TravelHubInfo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("text", "subText")

  /**
   * Both fields use this one adapter; the "text" argument is only its label.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "text"
  )

  override fun fromJson(reader: JsonReader): TravelHubInfo {
    var text: String? = null
    var subText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> subText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TravelHubInfo(
      text = text,
      subText = subText,
    )
  }

  override fun toJson(writer: JsonWriter, value_: TravelHubInfo?) {
    if (value_ == null) {
      // A null value is not written as JSON null unless the adapter is wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("subText")
    nullableStringAdapter.toJson(writer, value_.subText)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TravelHubInfo)"
}
