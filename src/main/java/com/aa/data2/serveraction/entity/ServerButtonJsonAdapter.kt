/*
 * Converts ServerButton values to and from JSON objects with required title, style and actions
 * keys. fromJson reads the object in one pass, sending each matched key's value to a string
 * adapter or a list-of-ServerAction adapter fetched from Moshi at construction, and holds results
 * in nullable locals until the object closes. toJson writes the three keys in a fixed order
 * through the same adapters.
 */
package com.aa.data2.serveraction.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServerButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ServerButton>() {
    /**
     * Key order here fixes the indices selectName returns, so the 0, 1 and 2 branches in fromJson
     * must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "style", "actions"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )
    private val listOfServerActionAdapter: JsonAdapter<List<ServerAction>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ServerAction::class.java),
            emptySet(), "actions"
        )

    override fun fromJson(reader: JsonReader): ServerButton {
        reader.beginObject()
        var title: String? = null
        var style: String? = null
        var actions: List<ServerAction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key fails at once, while a repeated key simply
                // overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                1 -> style = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "style", "style", reader
                )
                2 -> actions = listOfServerActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actions", "actions", reader
                )
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // by themselves fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object is read; for example
        // {"title":"OK","style":"x"} throws missingProperty for actions.
        return ServerButton(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("actions")
        listOfServerActionAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("ServerButton")
        append(')')
    }
}
