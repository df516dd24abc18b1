/*
 * Converts Header to and from JSON for Moshi. Neither field has a default, so fromJson needs no
 * bit mask or reflection and calls the constructor directly. A field left null after the loop was
 * never seen, and that makes the parse fail. toJson writes tag and then the message list.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HeaderJsonAdapter(moshi: Moshi) : JsonAdapter<Header>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

    /**
     * The parameterized List<String> type makes Moshi parse each element as a string, and it fails
     * on a non-string element.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")

    override fun fromJson(reader: JsonReader): Header {
        // A null here means the name has not been read yet.
        var tag: String? = null
        var message: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tag",
                    "tag",
                    reader
                )

                // An explicit null throws unexpectedNull, which is a different error from an
                // absent name; that case throws missingProperty below.
                1 -> message = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
            }
        }
        reader.endObject()
        // Both fields are required, so an object such as {"tag":"x"} fails here with
        // missingProperty for message.
        return Header(
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * The value must be non-null; wrap the adapter with nullSafe() to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: Header?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("message")
        listOfStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Header)"
}
