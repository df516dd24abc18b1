/*
 * Parses and writes DynamicContent, with the string and list adapters fetched from Moshi once at
 * construction. The list adapter is built for List<ContentMain>, so each element of content is
 * decoded by the adapter Moshi resolves for ContentMain, nesting down to ContentDetail.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DynamicContentJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicContent>() {
    /**
     * Index 0 is type and 1 is content, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val listOfContentMainAdapter: JsonAdapter<List<ContentMain>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ContentMain::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): DynamicContent {
        reader.beginObject()
        var type: String? = null
        var content: List<ContentMain>? = null

        while (reader.hasNext()) {
            val name = reader.selectName(options)
            when (name) {
                // The type value is kept as given; nothing here checks what it contains.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // An empty array yields an empty list and is accepted; only null or a missing key
                // fails.
                1 -> content = listOfContentMainAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both fields must have appeared; for example, {"type":"x"} throws missingProperty for
        // content.
        return DynamicContent(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DynamicContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written as type then content, whatever order they were read in.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        listOfContentMainAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DynamicContent)"
}
