/*
 * Converts FlightStatusInfo to and from JSON with Moshi. fromJson loops over an object's names,
 * matches each one against a fixed option table, stores values in locals and builds the data class
 * only after endObject. toJson writes the six keys in one fixed order. All fields are nullable, so
 * no key is required and no null is rejected.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class FlightStatusInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FlightStatusInfo>() {
    /**
     * The index order here is the contract for the when branches in fromJson: selectName returns 0
     * for actualTime through 5 for terminal, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "actualTime",
            "baggageClaimArea",
            "estimatedTime",
            "flightStatus",
            "gate",
            "terminal"
    )

    /**
     * One adapter serves both time fields. The Moshi passed in must be able to supply an
     * OffsetDateTime adapter, or construction fails; the name argument only labels lookup errors.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "actualTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "baggageClaimArea")

    override fun fromJson(reader: JsonReader): FlightStatusInfo {
        reader.beginObject()
        var actualTime: OffsetDateTime? = null
        var baggageClaimArea: String? = null
        var estimatedTime: OffsetDateTime? = null
        var flightStatus: String? = null
        var gate: String? = null
        var terminal: String? = null
        // A repeated key overwrites its earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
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
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value; skipValue also discards a nested object or array whole.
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
                terminal = terminal
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlightStatusInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actualTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.actualTime)
        writer.name("baggageClaimArea")
        nullableStringAdapter.toJson(writer, value_.baggageClaimArea)
        writer.name("estimatedTime")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.estimatedTime)
        writer.name("flightStatus")
        nullableStringAdapter.toJson(writer, value_.flightStatus)
        writer.name("gate")
        nullableStringAdapter.toJson(writer, value_.gate)
        writer.name("terminal")
        nullableStringAdapter.toJson(writer, value_.terminal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightStatusInfo)"
}
