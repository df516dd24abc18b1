/*
 * Converts RtthError to and from a JSON object with the keys type, title, message and code.
 * fromJson reads the fields in any order into local variables and skips keys it does not know.
 * Only after the object closes does it check that title and message were present. toJson writes
 * all four keys in a fixed order. The options table and the when branches share their index order,
 * so a key added to one must go at the same position in the other.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RtthErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RtthError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "message", "code")

    /**
     * Used for type and code, which may be null or absent; either way they stay null in the
     * result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): RtthError {
        var errorType: String? = null
        var title: String? = null
        var message: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorType = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for title or message throws at once, while an absent key
                // is only caught when the RtthError is built below.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RtthError(
            errorType = errorType,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            code = code
        )
    }

    override fun toJson(writer: JsonWriter, value_: RtthError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RtthError)"

}
