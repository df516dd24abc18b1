/*
 * Converts ChangeTripSegment.OnTimePerformance to and from a JSON object with four optional
 * integer keys: percentOnTime, percentLate, updatedMonth and updatedYear. Unlike the other
 * change-trip adapters, fromJson never throws for a missing or null key. Each local variable
 * simply stays null and is passed to the constructor as it is.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChangeTripSegment_OnTimePerformanceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeTripSegment.OnTimePerformance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percentOnTime", "percentLate",
      "updatedMonth", "updatedYear")

  /**
   * A boxed Integer adapter serves all four fields, which is what lets a JSON null come back as
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentOnTime")

  public override fun fromJson(reader: JsonReader): ChangeTripSegment.OnTimePerformance {
    var percentOnTime: Int? = null
    var percentLate: Int? = null
    var updatedMonth: Int? = null
    var updatedYear: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> percentOnTime = nullableIntAdapter.fromJson(reader)
        1 -> percentLate = nullableIntAdapter.fromJson(reader)
        2 -> updatedMonth = nullableIntAdapter.fromJson(reader)
        3 -> updatedYear = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No range checks happen here: percentOnTime and percentLate need not sum to 100, and
    // {"updatedMonth":13} gives updatedMonth = 13 with the other three fields null.
    return ChangeTripSegment.OnTimePerformance(
        percentOnTime = percentOnTime,
        percentLate = percentLate,
        updatedMonth = updatedMonth,
        updatedYear = updatedYear
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeTripSegment.OnTimePerformance?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four names are written even when a value is null. Whether the null reaches the output
    // depends on the writer's serializeNulls setting.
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

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("ChangeTripSegment.OnTimePerformance").append(')') }
}
