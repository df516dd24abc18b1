/*
 * Reads and writes a FreeSection as a JSON object keyed header, messages and title. Three adapters
 * are built once at construction: a nullable string adapter for header, a list-of-strings adapter
 * for messages and a plain string adapter for title. fromJson collects the keys in any order and
 * checks the required ones only after the object closes. toJson writes all three keys in a fixed
 * order.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("UNCHECKED_CAST")
class FreeSectionJsonAdapter(moshi: Moshi) : JsonAdapter<FreeSection>() {

    private val options = JsonReader.Options.of("header", "messages", "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "header")

    /**
     * Requests List<String> as a parameterized type, because List::class.java alone would carry no
     * element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "messages")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): FreeSection {
        var header: String? = null
        var messages: List<String>? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // header is optional, so an explicit null and an absent key both leave it null
                // without throwing.
                0 -> header = nullableStringAdapter.fromJson(reader)
                1 -> messages = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messages", "messages", reader)
                2 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // header passes through unchecked, while messages and title throw if absent, and an empty
        // messages array is accepted.
        return FreeSection(header,
                messages ?: throw Util.missingProperty("messages", "messages", reader),
                title ?: throw Util.missingProperty("title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FreeSection?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)
        writer.name("messages")
        listOfStringAdapter.toJson(writer, value.messages)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreeSection)"
}
