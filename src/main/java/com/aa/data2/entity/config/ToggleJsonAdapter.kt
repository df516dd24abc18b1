/*
 * Converts a Toggle to and from a JSON object with keys name and state. Reading walks the object
 * once, matching keys against a fixed option table, and builds the Toggle only after the closing
 * brace, so both keys must appear with non-null values. Writing emits both fields in a fixed
 * order.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ToggleJsonAdapter(moshi: Moshi) : JsonAdapter<Toggle>() {
    /**
     * selectName returns the position in this table: 0 for name, 1 for state.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "state")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): Toggle {
        var name: String? = null
        var state: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 ->
                    state = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped; e.g. {"name":"a","state":true,"x":1} reads as Toggle("a",
                    // true).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here, e.g. {"name":"a"} fails on state.
        return Toggle(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Toggle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        booleanAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Toggle)"
}
