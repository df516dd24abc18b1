/*
 * Converts the aircraftConfiguration JSON object to and from
 * SeatsAvailabilityResponse.AircraftConfiguration, which holds four string fields. One String
 * adapter serves all four keys, and the "hostAircraftType" name passed to the lookup only labels
 * it. fromJson collects values in any order, skips unknown keys and then builds the object, and
 * toJson writes the four keys back in a fixed order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeatsAvailabilityResponse_AircraftConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatsAvailabilityResponse.AircraftConfiguration>() {

    /**
     * Index order here sets the branch numbers below; for example, "aircraftDescription" matches
     * as 2.
     */
    private val options = JsonReader.Options.of("hostAircraftType", "aaAircraftType", "aircraftDescription", "aeDisplayAircraftType")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "hostAircraftType")

    override fun fromJson(reader: JsonReader): SeatsAvailabilityResponse.AircraftConfiguration {
        // Any of the four keys missing from the input leaves its field null, and a repeated key
        // keeps its last value.
        var hostAircraftType: String? = null
        var aaAircraftType: String? = null
        var aircraftDescription: String? = null
        var aeDisplayAircraftType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hostAircraftType = stringAdapter.fromJson(reader)
                1 -> aaAircraftType = stringAdapter.fromJson(reader)
                2 -> aircraftDescription = stringAdapter.fromJson(reader)
                3 -> aeDisplayAircraftType = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key is skipped together with its value, so extra fields sent
                    // by the server do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeatsAvailabilityResponse.AircraftConfiguration(
            hostAircraftType = hostAircraftType,
            aaAircraftType = aaAircraftType,
            aircraftDescription = aircraftDescription,
            aeDisplayAircraftType = aeDisplayAircraftType
        )
    }

    override fun toJson(writer: JsonWriter, value: SeatsAvailabilityResponse.AircraftConfiguration?) {
        // Writing a null configuration throws, so a nullable field has to be written through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, whatever its value.
        writer.beginObject()
        writer.name("hostAircraftType")
        stringAdapter.toJson(writer, value.hostAircraftType)
        writer.name("aaAircraftType")
        stringAdapter.toJson(writer, value.aaAircraftType)
        writer.name("aircraftDescription")
        stringAdapter.toJson(writer, value.aircraftDescription)
        writer.name("aeDisplayAircraftType")
        stringAdapter.toJson(writer, value.aeDisplayAircraftType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatsAvailabilityResponse.AircraftConfiguration)"
}
