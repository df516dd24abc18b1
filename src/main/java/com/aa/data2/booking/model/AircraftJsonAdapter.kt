/*
 * Converts Aircraft to and from a JSON object with the keys code, name and shortName. fromJson
 * matches each key against options by index, stores the decoded string in the matching local, and
 * builds Aircraft once the object closes. Keys it does not know are skipped. toJson always writes
 * the three names in the same order through one shared string adapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for the [com.aa.data2.booking.model.Aircraft].
 */
class AircraftJsonAdapter(moshi: Moshi) : JsonAdapter<Aircraft>() {

    /**
     * Positions here are the indexes used in fromJson: code 0, name 1, shortName 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "name", "shortName"
    )
    /**
     * One adapter serves all three fields; the name code is only a label for Moshi's error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): Aircraft {
        // A key missing from the input leaves its field null.
        var codeArg: String? = null
        var nameArg: String? = null
        var shortNameArg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and an unknown key returns -1.
            when (reader.selectName(options)) {
                0 -> {
                    codeArg = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    nameArg = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    shortNameArg = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Aircraft(
            code = codeArg,
            name = nameArg,
            shortName = shortNameArg
        )
    }

    override fun toJson(writer: JsonWriter, value: Aircraft?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("shortName")
        nullableStringAdapter.toJson(writer, value.shortName)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is only a starting capacity; the result, GeneratedJsonAdapter(Aircraft), has 30
        // characters.
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("Aircraft").append(')')
        }
    }
}
