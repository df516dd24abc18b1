/*
 * Reads and writes BookingSeatsRequest.FlightSegment as a JSON object of six string properties
 * through Moshi. Unlike the other request adapters, it keeps no mask and no cached constructor:
 * fromJson always calls the constructor with every property. toJson writes all six names back in
 * the same order.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.BookingSeatsRequest.FlightSegment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BookingSeatsRequest_FlightSegmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightSegment>() {
    /**
     * The index order must match the when branches in fromJson, from carrier at 0 to departureDate
     * at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carrier", "carrierName",
            "flightNumber", "origin", "destination", "departureDate")

    /**
     * Shared by all six properties. The name passed here is only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "carrier")

    /**
     * 55 is the exact length: a 21-character prefix, a 33-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BookingSeatsRequest.FlightSegment").append(')')
    }

    override fun fromJson(reader: JsonReader): FlightSegment {
        var carrier: String? = null
        var carrierName: String? = null
        var flightNumber: String? = null
        var origin: String? = null
        var destination: String? = null
        var departureDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> carrier = nullableStringAdapter.fromJson(reader)
                1 -> carrierName = nullableStringAdapter.fromJson(reader)
                2 -> flightNumber = nullableStringAdapter.fromJson(reader)
                3 -> origin = nullableStringAdapter.fromJson(reader)
                4 -> destination = nullableStringAdapter.fromJson(reader)
                5 -> departureDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, both name and value, so they never reach the
                    // constructor.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON is passed as null, so no constructor default is ever used.
        // If a key repeats, its last value is kept.
        return FlightSegment(
                carrier = carrier,
                carrierName = carrierName,
                flightNumber = flightNumber,
                origin = origin,
                destination = destination,
                departureDate = departureDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlightSegment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null property is handed to the nullable adapter. The writer's null setting decides
        // whether it is emitted.
        writer.beginObject()
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value_.carrier)
        writer.name("carrierName")
        nullableStringAdapter.toJson(writer, value_.carrierName)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, value_.flightNumber)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, value_.destination)
        writer.name("departureDate")
        nullableStringAdapter.toJson(writer, value_.departureDate)
        writer.endObject()
    }
}
