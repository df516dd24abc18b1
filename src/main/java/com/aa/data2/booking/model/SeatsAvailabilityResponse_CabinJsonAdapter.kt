/*
 * Converts one cabin JSON object into SeatsAvailabilityResponse.Cabin, a cabin class string plus a
 * list of seats, and back again. The seats list adapter is built from the Seat element type, so
 * each seat is read and written by the Seat adapter. Unknown keys are skipped, and missing keys
 * leave their field null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeatsAvailabilityResponse_CabinJsonAdapter(moshi: Moshi) : JsonAdapter<SeatsAvailabilityResponse.Cabin>() {

    private val options = JsonReader.Options.of("cabinClass", "seats")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "cabinClass")
    /**
     * Without the parameterized element type, the list elements could not be resolved to the Seat
     * adapter.
     */
    private val seatsAdapter = moshi.adapter<List<SeatsAvailabilityResponse.Cabin.Seat>>(Types.newParameterizedType(List::class.java, SeatsAvailabilityResponse.Cabin.Seat::class.java), emptySet(), "seats")

    override fun fromJson(reader: JsonReader): SeatsAvailabilityResponse.Cabin {
        var cabinClass: String? = null
        var seats: List<SeatsAvailabilityResponse.Cabin.Seat>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "cabinClass" and index 1 is "seats", matching the order in options; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> cabinClass = stringAdapter.fromJson(reader)
                1 -> seats = seatsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeatsAvailabilityResponse.Cabin(
            cabinClass = cabinClass,
            seats = seats
        )
    }

    override fun toJson(writer: JsonWriter, value: SeatsAvailabilityResponse.Cabin?) {
        // A null cabin cannot be written here; nullSafe() must wrap this adapter for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cabinClass")
        stringAdapter.toJson(writer, value.cabinClass)
        writer.name("seats")
        seatsAdapter.toJson(writer, value.seats)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatsAvailabilityResponse.Cabin)"
}
