/*
 * Reads and writes the inner error object, mapping five JSON keys onto BffErrorContent fields. The
 * key order in options fixes the indexes that selectName returns, so the when branches must follow
 * it. All four strings share one nullable String adapter. The actions list uses a List-of-Actions
 * adapter from Moshi, which converts each element with the adapter Moshi resolves for Actions.
 */
package com.aa.dataretrieval2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.util.Objects

class BffError_BffErrorContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BffError.BffErrorContent>() {
    /**
     * Index order is code 0, type 1, title 2, message 3, actions 4; a new key must be appended
     * here and given a matching branch below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "type", "title", "message", "actions")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")
    private val nullableListOfActionsAdapter: JsonAdapter<List<BffError.BffErrorContent.Actions>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BffError.BffErrorContent.Actions::class.java), emptySet(),
            "actions")

    override fun fromJson(
        reader: JsonReader
    ): BffError.BffErrorContent {
        reader.beginObject()

        // Every field starts as null, so a key that is missing from the input, or given as JSON
        // null, leaves that field null.
        var code: String? = null
        var type: String? = null
        var title: String? = null
        var message: String? = null
        var actions: List<BffError.BffErrorContent.Actions>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.nullableStringAdapter.fromJson(reader)
                1 -> type = this.nullableStringAdapter.fromJson(reader)
                2 -> title = this.nullableStringAdapter.fromJson(reader)
                3 -> message = this.nullableStringAdapter.fromJson(reader)
                4 -> actions = this.nullableListOfActionsAdapter.fromJson(reader)
                -1 -> {
                    // Keys not listed are skipped. A repeated key overwrites the earlier value;
                    // for example, two "code" entries keep the second one.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return BffError.BffErrorContent(
            code = code,
            type = type,
            title = title,
            message = message,
            actions = actions
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BffError.BffErrorContent?
    ) {
        // A null value fails here before anything is written, so the safe calls below never
        // actually see null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        this.nullableStringAdapter.toJson(writer, value?.code)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value?.type)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value?.title)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value?.message)
        writer.name("actions")
        this.nullableListOfActionsAdapter.toJson(writer, value?.actions)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BffError.BffErrorContent)"
}
