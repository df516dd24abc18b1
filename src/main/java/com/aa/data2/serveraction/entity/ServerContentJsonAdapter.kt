/*
 * Converts ServerContent values to and from JSON objects in one pass, keeping each value in a
 * nullable local until the object closes. type and text go through a strict string adapter and
 * must be present and non-null, while secondaryText, style and url use a nullable string adapter
 * and stay null when missing. toJson writes the five keys in a fixed order.
 */
package com.aa.data2.serveraction.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerContentJsonAdapter(moshi: Moshi) : JsonAdapter<ServerContent>() {
    /**
     * The indices 0 to 4 matched in fromJson follow this key order, so reordering the names here
     * shifts which branch each key reaches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "text", "secondaryText", "style", "url"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "secondaryText"
        )

    override fun fromJson(reader: JsonReader): ServerContent {
        reader.beginObject()
        var type: String? = null
        var text: String? = null
        var secondaryText: String? = null
        var style: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type or text throws unexpectedNull immediately rather than
                // waiting for the final check after endObject.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text", "text", reader
                )
                // No null check here: an explicit null and an absent key both leave the value
                // null.
                2 -> secondaryText = nullableStringAdapter.fromJson(reader)
                3 -> style = nullableStringAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject; for example {"text":"Hi"} reaches here
        // with type still null and throws missingProperty for type.
        return ServerContent(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            secondaryText = secondaryText,
            style = style,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("secondaryText")
        // Whether a null value is written out with its key depends on the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.secondaryText)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ServerContent")
        append(')')
    }
}
