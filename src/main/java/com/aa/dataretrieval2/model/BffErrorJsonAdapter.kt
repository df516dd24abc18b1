/*
 * Reads and writes BffError JSON by delegating its single "error" key to a BffErrorContent adapter
 * obtained from the Moshi instance. Reading walks the object once and keeps the last value seen
 * for "error". Writing calls name("error") and then passes the content, which may be null, to that
 * same adapter.
 */
package com.aa.dataretrieval2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class BffErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BffError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    private val nullableBffErrorContentAdapter: JsonAdapter<BffError.BffErrorContent?> =
        moshi.adapter(BffError.BffErrorContent::class.java, emptySet(), "error")

    override fun fromJson(
        reader: JsonReader
    ): BffError {
        reader.beginObject()

        var error: BffError.BffErrorContent? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> error = this.nullableBffErrorContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed name first, then value, so they never stop
                    // parsing; an object without "error" yields a BffError whose content is null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BffError(
            error = error
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BffError?
    ) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error")
        this.nullableBffErrorContentAdapter.toJson(writer, value?.error)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BffError)"
}
