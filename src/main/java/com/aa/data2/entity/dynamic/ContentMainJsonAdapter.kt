/*
 * Reads and writes ContentMain as a JSON object with a single content key. The value under that
 * key goes to the ContentDetail adapter fetched from the Moshi instance.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentMainJsonAdapter(moshi: Moshi) : JsonAdapter<ContentMain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val contentDetailAdapter: JsonAdapter<ContentDetail> =
        moshi.adapter(ContentDetail::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): ContentMain {
        reader.beginObject()
        var details: ContentDetail? = null

        while (reader.hasNext()) {
            val name = reader.selectName(options)
            when (name) {
                0 -> details = contentDetailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("details", "content", reader)
                -1 -> {
                    // Extra keys are ignored, so payloads carrying more fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If content never appeared, missingProperty is thrown; for example, an empty object {}
        // fails here.
        return ContentMain(
            details = details ?: throw Util.missingProperty("details", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentMain?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentDetailAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentMain)"
}
