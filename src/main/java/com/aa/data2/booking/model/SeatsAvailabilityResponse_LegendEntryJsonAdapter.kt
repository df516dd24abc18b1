/*
 * Converts a legend JSON object with "name" and "imageKey" string keys to and from
 * SeatsAvailabilityResponse.LegendEntry, using one shared String adapter for both fields. Reading
 * accepts the keys in any order and skips unknown ones, and writing emits both keys in a fixed
 * order.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeatsAvailabilityResponse_LegendEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatsAvailabilityResponse.LegendEntry>() {

    /**
     * Index 0 is "name" and index 1 is "imageKey"; the branches in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of("name", "imageKey")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SeatsAvailabilityResponse.LegendEntry {
        // A key missing from the input leaves its field null, and a repeated key keeps its last
        // value.
        var name: String? = null
        var imageKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> imageKey = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeatsAvailabilityResponse.LegendEntry(
            name = name,
            imageKey = imageKey
        )
    }

    override fun toJson(writer: JsonWriter, value: SeatsAvailabilityResponse.LegendEntry?) {
        // A null entry throws here, so nullable entries need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imageKey")
        stringAdapter.toJson(writer, value.imageKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatsAvailabilityResponse.LegendEntry)"
}
