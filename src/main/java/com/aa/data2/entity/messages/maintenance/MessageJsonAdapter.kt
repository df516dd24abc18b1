/*
 * Reads and writes Message as a JSON object keyed title, text, url, type and errType. fromJson
 * collects keys in any order into locals, skipping unknown ones, and builds the Message only after
 * the object closes; toJson writes all five keys in that fixed order. title, text and url must be
 * present and non-null, while type and errType may be absent or null.
 */
package com.aa.data2.entity.messages.maintenance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {

    /**
     * selectName returns the position of a matched key in this list, so the order here must match
     * the indexes in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "url", "type",
            "errType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Message {
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var type: String? = null
        var errType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once, and a repeated key overwrites the
                // earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> errType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName above consumes the unmatched name, which selectName leaves unread,
                    // and this drops its value, nested objects included, so the loop can advance.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only here, after the object is closed; e.g.
        // {"title":"A","text":"B","url":"C","x":1} yields Message("A","B","C",null,null).
        return Message(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                type = type,
                errType = errType
        )
    }

    override fun toJson(writer: JsonWriter, value: Message?) {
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
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("errType")
        nullableStringAdapter.toJson(writer, value.errType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Message)"
    }
}
