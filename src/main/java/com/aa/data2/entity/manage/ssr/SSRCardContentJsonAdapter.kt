/*
 * Reads and writes SSRCardContent as a JSON object through Moshi, with one String adapter shared
 * by both fields. fromJson loops over the keys, skips unknown ones, and builds the content only
 * after endObject. toJson writes title and then message.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SSRCardContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SSRCardContent>() {
    /**
     * Index 0 is title and index 1 is message; the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(SSRCardContent)"

    override fun fromJson(reader: JsonReader): SSRCardContent {
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields are required: a JSON null fails here with unexpectedNull, while an
                // absent key fails after the loop with missingProperty, so {"title":"Hi"} throws
                // for message.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> message =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SSRCardContent(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null argument throws NullPointerException; callers that need null output must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, SSRCardContent: SSRCardContent?) {
        if (SSRCardContent == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, SSRCardContent.title)
        writer.name("message")
        stringAdapter.toJson(writer, SSRCardContent.message)
        writer.endObject()
    }
}
