/*
 * Converts an action object with optional "name" and "url" strings, reading and writing both
 * through one nullable String adapter. Reading accepts the keys in any order, skips unknown ones
 * and keeps the last value of a repeated key. Writing emits name before url.
 */
package com.aa.dataretrieval2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class BffError_BffErrorContent_ActionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BffError.BffErrorContent.Actions>() {
    /**
     * selectName returns 0 for "name" and 1 for "url", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(
        reader: JsonReader
    ): BffError.BffErrorContent.Actions {
        reader.beginObject()

        var name: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.nullableStringAdapter.fromJson(reader)
                1 -> url = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields Actions(null, null).
        return BffError.BffErrorContent.Actions(
            name = name,
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter, value: BffError.BffErrorContent.Actions?) {
        // Writing a null Actions throws here, so callers that hold nullable values must wrap the
        // adapter with nullSafe().
        Objects.requireNonNull(value,
            "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value?.name)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value?.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BffError.BffErrorContent.Actions)"
}
