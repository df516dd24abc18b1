/*
 * Converts a BoardingPass to and from a JSON object with Moshi. fromJson collects each known key
 * into a nullable local and skips unknown keys. It then builds the object, failing if title, text
 * or url was absent. toJson writes all six keys in a fixed order. The three value adapters are
 * resolved once from the Moshi instance at construction and reused on every call.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BoardingPassJsonAdapter(moshi: Moshi) : JsonAdapter<BoardingPass>() {

    /**
     * Key order sets the indexes selectName returns: title is 0 and iconType is 5, so reordering
     * this list would mismatch the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "text",
        "url",
        "type",
        "errType",
        "iconType"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * type is read and written as an untyped value, so any kind of JSON value is accepted for that
     * key.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errType")

    override fun toString(): String = "GeneratedJsonAdapter(BoardingPass)"

    override fun fromJson(reader: JsonReader): BoardingPass {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var type: Any? = null
        var errType: String? = null
        var iconType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws at once instead of being treated like a
                // missing key.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> type = nullableAnyAdapter.fromJson(reader)
                4 -> errType = nullableStringAdapter.fromJson(reader)
                5 -> iconType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is consumed, so key order in the input
        // does not matter, and a duplicate key keeps its last value.
        return BoardingPass(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            type = type,
            errType = errType,
            iconType = iconType
        )
    }

    override fun toJson(writer: JsonWriter, value: BoardingPass?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("type")
        nullableAnyAdapter.toJson(writer, value.type)
        writer.name("errType")
        nullableStringAdapter.toJson(writer, value.errType)
        writer.name("iconType")
        nullableStringAdapter.toJson(writer, value.iconType)
        writer.endObject()
    }
}
