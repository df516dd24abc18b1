/*
 * Converts AirshipFlight to and from a JSON object whose keys recordLocator and slices are both
 * required. Reading walks the object's names once, hands each known value to a string or
 * slice-list adapter taken from the Moshi instance at construction, and builds the flight only
 * after the object closes; writing emits both keys in a fixed order.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class AirshipFlightJsonAdapter(moshi: Moshi) : JsonAdapter<AirshipFlight>() {
    /**
     * Indices match the when branches in fromJson: 0 is recordLocator, 1 is slices, and any other
     * name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recordLocator", "slices")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recordLocator")

    private val listOfAirshipSliceAdapter: JsonAdapter<List<AirshipSlice>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AirshipSlice::class.java),
            emptySet(),
            "slices"
        )

    override fun fromJson(reader: JsonReader): AirshipFlight {
        var recordLocator: String? = null
        var slices: List<AirshipSlice>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here, while a key never seen fails later
                // with missingProperty; a repeated key keeps its last value.
                0 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)

                1 -> slices = listOfAirshipSliceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slices", "slices", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so the whole object is consumed before a missing key is
        // reported.
        return AirshipFlight(
            recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
            slices ?: throw Util.missingProperty("slices", "slices", reader)
        )
    }

    override fun toJson(writer: JsonWriter, flight: AirshipFlight?) {
        // A null flight throws a NullPointerException with this message instead of being written
        // as JSON null.
        Objects.requireNonNull(flight, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("recordLocator")
        stringAdapter.toJson(writer, flight!!.recordLocator)
        writer.name("slices")
        listOfAirshipSliceAdapter.toJson(writer, flight.slices)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AirshipFlight)"
}
