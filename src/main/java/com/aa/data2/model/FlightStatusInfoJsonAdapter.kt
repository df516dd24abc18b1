/*
 * Converts FlightStatusInfo to and from a JSON object with six optional keys. Reading walks the
 * object's names once, matches each against a fixed option list, keeps the decoded value in a
 * local and builds the object after the closing brace. The two time fields share one
 * OffsetDateTime adapter and the four text fields share one String adapter, both taken from the
 * Moshi instance at construction. Writing emits all six names in a fixed order, nulls included.
 */
package com.aa.data2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class FlightStatusInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlightStatusInfo>() {
  /**
   * This order fixes the indices that selectName returns and fromJson switches on, so moving a
   * name here means moving its branch too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actualTime", "baggageClaimArea",
      "estimatedTime", "flightStatus", "gate", "terminal")

  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "actualTime")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "baggageClaimArea")

  override fun fromJson(reader: JsonReader): FlightStatusInfo {
    var actualTime: OffsetDateTime? = null
    var baggageClaimArea: String? = null
    var estimatedTime: OffsetDateTime? = null
    var flightStatus: String? = null
    var gate: String? = null
    var terminal: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order. A repeated key overwrites the earlier value, and an absent key
      // leaves its field null. For {"gate":"B12","extra":1}, gate matches index 4 and extra
      // returns -1 and is skipped.
      when (reader.selectName(options)) {
        0 -> actualTime = nullableOffsetDateTimeAdapter.fromJson(reader)

        1 -> baggageClaimArea = nullableStringAdapter.fromJson(reader)

        2 -> estimatedTime = nullableOffsetDateTimeAdapter.fromJson(reader)

        3 -> flightStatus = nullableStringAdapter.fromJson(reader)

        4 -> gate = nullableStringAdapter.fromJson(reader)

        5 -> terminal = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightStatusInfo(
        actualTime = actualTime,
        baggageClaimArea = baggageClaimArea,
        estimatedTime = estimatedTime,
        flightStatus = flightStatus,
        gate = gate,
        terminal = terminal,
    )
  }

  override fun toJson(writer: JsonWriter, value: FlightStatusInfo?) {
    // A null object is refused, so callers wrap this adapter in nullSafe() to emit a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actualTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value.actualTime)

    writer.name("baggageClaimArea")
    nullableStringAdapter.toJson(writer, value.baggageClaimArea)

    writer.name("estimatedTime")
    nullableOffsetDateTimeAdapter.toJson(writer, value.estimatedTime)

    writer.name("flightStatus")
    nullableStringAdapter.toJson(writer, value.flightStatus)

    writer.name("gate")
    nullableStringAdapter.toJson(writer, value.gate)

    writer.name("terminal")
    nullableStringAdapter.toJson(writer, value.terminal)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FlightStatusInfo)"
}
