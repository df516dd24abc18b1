/*
 * Reads and writes CustomBackgroundColor as a JSON object through Moshi. Both keys are optional: a
 * missing key or a JSON null leaves the field null, unknown keys are skipped, and a repeated key
 * keeps its last value. toJson names both keys every time and passes each value to the nullable
 * String adapter.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomBackgroundColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomBackgroundColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("darkTheme", "lightTheme")

    /**
     * One nullable String adapter serves both fields, so neither field ever throws for a JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "darkTheme")

    override fun toString(): String = "GeneratedJsonAdapter(CustomBackgroundColor)"

    override fun fromJson(reader: JsonReader): CustomBackgroundColor {
        var darkTheme: String? = null
        var lightTheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> darkTheme = nullableStringAdapter.fromJson(reader)
                1 -> lightTheme = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped along with its value, so new colour keys do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomBackgroundColor(
            darkTheme = darkTheme,
            lightTheme = lightTheme
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomBackgroundColor?) {
        // A null value is rejected outright, and callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("darkTheme")
        nullableStringAdapter.toJson(writer, value_.darkTheme)
        writer.name("lightTheme")
        nullableStringAdapter.toJson(writer, value_.lightTheme)
        writer.endObject()
    }
}
