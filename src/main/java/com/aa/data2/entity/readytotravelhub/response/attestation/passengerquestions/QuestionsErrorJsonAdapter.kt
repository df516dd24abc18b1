/*
 * Reads and writes a QuestionsError as a JSON object with Moshi. fromJson walks the object's keys,
 * decoding each known key with a String adapter and skipping the rest, then builds the object once
 * the closing brace is consumed; toJson emits the four keys in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuestionsErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuestionsError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "title", "message", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Shared by title, message and code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): QuestionsError {
        var type: String? = null
        var title: String? = null
        var message: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type is required: a JSON null fails here, and a missing key fails at
                // construction below with missingProperty.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // For the optional fields, absent and null both give null, and a repeated key
                // keeps its last value.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With input {"type":"x","extra":1} the unknown key is skipped and the result is
        // QuestionsError(type = "x") with title, message and code all null.
        return QuestionsError(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                title = title,
                message = message,
                code = code
        )
    }

    /**
     * Keys are emitted in the order type, title, message, code, matching the reading list.
     */
    override fun toJson(writer: JsonWriter, value_: QuestionsError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuestionsError").append(')') }
}
