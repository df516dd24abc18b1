/*
 * Converts a ScheduleChangeInfo to and from a JSON object with three optional keys. Reading
 * matches each key against options and passes its value to a shared nullable String or Int
 * adapter; any key left out stays null. Writing puts out all three keys in a fixed order.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScheduleChangeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleChangeInfo>() {

  /**
   * selectName returns the position in this list, so the branches 0, 1 and 2 in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeStamp", "osiIndex", "remarkText")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "timeStamp"
  )

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
    Int::class.javaObjectType,
    emptySet(),
    "osiIndex"
  )

  override fun fromJson(reader: JsonReader): ScheduleChangeInfo {
    var timeStamp: String? = null
    var osiIndex: Int? = null
    var remarkText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeStamp = nullableStringAdapter.fromJson(reader)
        1 -> osiIndex = nullableIntAdapter.fromJson(reader)
        2 -> remarkText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScheduleChangeInfo(
      timeStamp = timeStamp,
      osiIndex = osiIndex,
      remarkText = remarkText,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScheduleChangeInfo?) {
    if (value_ == null) {
      // Null input is rejected here; wrapping the adapter with nullSafe is what allows null to be
      // written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeStamp")
    nullableStringAdapter.toJson(writer, value_.timeStamp)
    writer.name("osiIndex")
    nullableIntAdapter.toJson(writer, value_.osiIndex)
    writer.name("remarkText")
    nullableStringAdapter.toJson(writer, value_.remarkText)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ScheduleChangeInfo)"
}
