/*
 * Reads and writes a DisruptedInfo as a JSON object with two required string keys, using one
 * shared String adapter. fromJson collects both keys in any order, skips unknown ones and then
 * checks that neither is missing.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisruptedInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DisruptedInfo>() {
    /**
     * Index 0 is airport and index 1 is scheduled, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airport", "scheduled")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "airport")

    override fun toString(): String = "GeneratedJsonAdapter(DisruptedInfo)"

    override fun fromJson(reader: JsonReader): DisruptedInfo {
        var airport: String? = null
        var scheduled: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once, while an absent key fails only after the whole
                // object is read.
                0 -> airport = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("airport", "airport",
                                reader)
                1 -> scheduled = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scheduled", "scheduled",
                                reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned when the server adds
                    // new fields.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"airport":"X"} reaches this point with scheduled still null and throws
        // missingProperty.
        return DisruptedInfo(
                airport = airport ?: throw Util.missingProperty("airport", "airport",
                        reader),
                scheduled = scheduled ?: throw Util.missingProperty("scheduled",
                        "scheduled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DisruptedInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airport")
        stringAdapter.toJson(writer, value.airport)
        writer.name("scheduled")
        stringAdapter.toJson(writer, value.scheduled)
        writer.endObject()
    }
}
