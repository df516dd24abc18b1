/*
 * Converts JSON objects to SliceInfo.Segment.OnTimePerformance values and back with Moshi, and all
 * four properties are optional integers. Unlike the string adapters, fromJson does not throw over
 * a null or absent property. Each key found in the options table is read with one nullable Int
 * adapter, unknown keys are skipped, and any property not set stays null. toJson writes all four
 * names every time.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SliceInfo_Segment_OnTimePerformanceJsonAdapter(moshi: Moshi) :
    JsonAdapter<SliceInfo.Segment.OnTimePerformance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percentOnTime",
      "percentLate", "updatedMonth", "updatedYear")

  /**
   * javaObjectType asks for the boxed Integer type, so the adapter can return null for a JSON null
   * instead of requiring a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentOnTime")

  public override fun fromJson(reader: JsonReader): SliceInfo.Segment.OnTimePerformance {
    reader.beginObject()
    var percentOnTime: Int? = null
    var percentLate: Int? = null
    var updatedMonth: Int? = null
    var updatedYear: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null stores null here, which cannot be told apart from an absent key once the
          // object is built.
          percentOnTime = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          percentLate = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          updatedMonth = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          updatedYear = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"percentOnTime": 80} yields percentOnTime 80 and the other three null.
    return SliceInfo.Segment.OnTimePerformance(
        percentOnTime = percentOnTime,
        percentLate = percentLate,
        updatedMonth = updatedMonth,
        updatedYear = updatedYear
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SliceInfo.Segment.OnTimePerformance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentOnTime")
    nullableIntAdapter.toJson(writer, value_.percentOnTime)
    writer.name("percentLate")
    nullableIntAdapter.toJson(writer, value_.percentLate)
    writer.name("updatedMonth")
    nullableIntAdapter.toJson(writer, value_.updatedMonth)
    writer.name("updatedYear")
    nullableIntAdapter.toJson(writer, value_.updatedYear)
    writer.endObject()
  }

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("SliceInfo.Segment.OnTimePerformance").append(')')
      }
}
