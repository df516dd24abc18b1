/*
 * Converts SeatsAvailabilityRequest.FlightSegment to and from JSON with Moshi streaming calls. The
 * init block builds the key table and one nullable String adapter, and both directions share them.
 * fromJson matches each key by its index in that table, and toJson writes the six keys in the same
 * fixed order. Every field is a nullable String with no default, so the class is built with its
 * plain constructor.
 */
package com.aa.data2.booking.model

import com.aa.data2.booking.model.SeatsAvailabilityRequest.FlightSegment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SeatsAvailabilityRequest_FlightSegmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<SeatsAvailabilityRequest.FlightSegment>() {
    /**
     * Key table for selectName. Its order fixes the branch numbers 0 to 5 in fromJson, so
     * reordering the keys here without renumbering those branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options
    /**
     * One adapter serves all six fields, since they all have the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): FlightSegment {
        var carrier: String? = null
        var carrierName: String? = null
        var flightNumber: String? = null
        var origin: String? = null
        var destination: String? = null
        var departureDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key the table does not
            // list.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped by skipping both its name and its value, so extra
                    // fields in the input do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    carrierName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    flightNumber = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    origin = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    destination = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    departureDate = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its local null, and an explicit JSON null also reads
        // as null, so both cases produce the same object.
        return FlightSegment(
            carrier,
            carrierName,
            flightNumber,
            origin,
            destination,
            departureDate
        )
    }

    override fun toJson(writer: JsonWriter, flightSegment: FlightSegment?) {
        // A null value is rejected here; writing one requires the nullSafe wrapper named in the
        // message.
        if (flightSegment == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All six names are always written. A null field is passed to the nullable adapter as a
        // JSON null rather than skipped here, and the writer's serializeNulls setting decides
        // whether it appears in the output.
        writer.beginObject()
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, flightSegment.carrier)
        writer.name("carrierName")
        nullableStringAdapter.toJson(writer, flightSegment.carrierName)
        writer.name("flightNumber")
        nullableStringAdapter.toJson(writer, flightSegment.flightNumber)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, flightSegment.origin)
        writer.name("destination")
        nullableStringAdapter.toJson(writer, flightSegment.destination)
        writer.name("departureDate")
        nullableStringAdapter.toJson(writer, flightSegment.departureDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SeatsAvailabilityRequest.FlightSegment" + ")"
    }

    init {
        options =
            JsonReader.Options.of(
                "carrier",
                "carrierName",
                "flightNumber",
                "origin",
                "destination",
                "departureDate"
            )
        // The field name given here only labels the adapter, for example in error messages; the
        // same instance is then used for every field.
        nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(),
            "carrier"
        )
    }
}
