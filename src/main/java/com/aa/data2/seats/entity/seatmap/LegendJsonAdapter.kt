/*
 * Converts Legend to and from a JSON object through Moshi, with every one of its three fields
 * required. fromJson collects values into nullable locals, rejects explicit nulls at once, skips
 * unknown names, and reports missing keys only after endObject. toJson writes the three fields in
 * a fixed order.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LegendJsonAdapter(moshi: Moshi) : JsonAdapter<Legend>() {
    /**
     * Positions 0 to 2 are the case numbers used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "imageKey", "seatFeatures"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    /**
     * Decodes the seatFeatures array element by element with Moshi's String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "seatFeatures"
    )

    override fun fromJson(reader: JsonReader): Legend {
        var name: String? = null
        var imageKey: String? = null
        var seatFeatures: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    imageKey = stringAdapter.fromJson(reader)
                    if (imageKey == null) {
                        throw Util.unexpectedNull("imageKey", "imageKey", reader)
                    }
                }

                2 -> {
                    // seatFeatures is required as well: an empty array passes, but a JSON null
                    // throws here.
                    seatFeatures = listOfStringAdapter.fromJson(reader)
                    if (seatFeatures == null) {
                        throw Util.unexpectedNull("seatFeatures", "seatFeatures", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned with the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"name":"A","imageKey":"B"} gets past the first two checks and fails
        // at the seatFeatures check.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (imageKey == null) {
            throw Util.missingProperty("imageKey", "imageKey", reader)
        }
        if (seatFeatures == null) {
            throw Util.missingProperty("seatFeatures", "seatFeatures", reader)
        }
        return Legend(name, imageKey, seatFeatures)
    }

    /**
     * Rejects a null Legend unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, legend: Legend?) {
        if (legend == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, legend.name)
        writer.name("imageKey")
        stringAdapter.toJson(writer, legend.imageKey)
        writer.name("seatFeatures")
        listOfStringAdapter.toJson(writer, legend.seatFeatures)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Legend)"
    }
}
