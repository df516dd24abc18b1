/*
 * Reads and writes the top-level seat availability JSON object, mapping eight fixed keys onto
 * SeatsAvailabilityResponse. Each field goes to a child adapter fetched once from the Moshi
 * instance when this adapter is built. Nested aircraft configuration, cabin lists, legend lists
 * and the error object are therefore handled by their own adapters. fromJson fills locals in any
 * key order and builds the result only after the closing brace is consumed, while toJson emits all
 * eight keys in one fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime

internal class SeatsAvailabilityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeatsAvailabilityResponse>() {

    /**
     * The position of each name is the index selectName returns, so the branches 0 to 7 in
     * fromJson must follow this order; inserting a key in the middle shifts every later branch.
     */
    private val options = JsonReader.Options.of("flightNumber", "originAirportCode", "destinationAirportCode", "departureDate", "aircraftConfiguration", "cabins", "legend", "error")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "flightNumber")
    /**
     * Moshi has no built-in LocalDateTime adapter, so the Moshi passed in must already have one
     * registered, or this lookup throws while the adapter is being constructed.
     */
    private val dateTimeAdapter = moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "departureDate")
    private val aircraftConfigurationAdapter = moshi.adapter<SeatsAvailabilityResponse.AircraftConfiguration>(SeatsAvailabilityResponse.AircraftConfiguration::class.java, emptySet(), "aircraftConfiguration")
    /**
     * Types.newParameterizedType keeps the element type, so each list element is decoded through
     * the Cabin adapter rather than as a plain map.
     */
    private val cabinsAdapter = moshi.adapter<List<SeatsAvailabilityResponse.Cabin>>(Types.newParameterizedType(List::class.java, SeatsAvailabilityResponse.Cabin::class.java), emptySet(), "cabins")
    private val legendAdapter = moshi.adapter<List<SeatsAvailabilityResponse.LegendEntry>>(Types.newParameterizedType(List::class.java, SeatsAvailabilityResponse.LegendEntry::class.java), emptySet(), "legend")
    private val errorAdapter = moshi.adapter<SeatsAvailabilityResponse.SeatMapError>(SeatsAvailabilityResponse.SeatMapError::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): SeatsAvailabilityResponse {
        // Every field starts null and stays null when its key is absent, so a body holding only
        // "error" still yields a response whose other seven fields are null.
        var flightNumber: String? = null
        var originAirportCode: String? = null
        var destinationAirportCode: String? = null
        var departureDate: LocalDateTime? = null
        var aircraftConfiguration: SeatsAvailabilityResponse.AircraftConfiguration? = null
        var cabins: List<SeatsAvailabilityResponse.Cabin>? = null
        var legend: List<SeatsAvailabilityResponse.LegendEntry>? = null
        var error: SeatsAvailabilityResponse.SeatMapError? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are matched in whatever order they arrive, and a repeated key overwrites the
            // earlier value because each branch simply assigns.
            when (reader.selectName(options)) {
                0 -> flightNumber = stringAdapter.fromJson(reader)
                1 -> originAirportCode = stringAdapter.fromJson(reader)
                2 -> destinationAirportCode = stringAdapter.fromJson(reader)
                3 -> departureDate = dateTimeAdapter.fromJson(reader)
                4 -> aircraftConfiguration = aircraftConfigurationAdapter.fromJson(reader)
                5 -> cabins = cabinsAdapter.fromJson(reader)
                6 -> legend = legendAdapter.fromJson(reader)
                7 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value, nested content included, are skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so no missing-key check is made before construction.
        return SeatsAvailabilityResponse(
            flightNumber = flightNumber,
            originAirportCode = originAirportCode,
            destinationAirportCode = destinationAirportCode,
            departureDate = departureDate,
            aircraftConfiguration = aircraftConfiguration,
            cabins = cabins,
            legend = legend,
            error = error
        )
    }

    override fun toJson(writer: JsonWriter, value: SeatsAvailabilityResponse?) {
        // A null response is rejected here; callers that need to write null must go through
        // nullSafe(), which handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and each value is written by the
        // same child adapter that reads it.
        writer.beginObject()
        writer.name("flightNumber")
        stringAdapter.toJson(writer, value.flightNumber)
        writer.name("originAirportCode")
        stringAdapter.toJson(writer, value.originAirportCode)
        writer.name("destinationAirportCode")
        stringAdapter.toJson(writer, value.destinationAirportCode)
        writer.name("departureDate")
        dateTimeAdapter.toJson(writer, value.departureDate)
        writer.name("aircraftConfiguration")
        aircraftConfigurationAdapter.toJson(writer, value.aircraftConfiguration)
        writer.name("cabins")
        cabinsAdapter.toJson(writer, value.cabins)
        writer.name("legend")
        legendAdapter.toJson(writer, value.legend)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatsAvailabilityResponse)"
}
