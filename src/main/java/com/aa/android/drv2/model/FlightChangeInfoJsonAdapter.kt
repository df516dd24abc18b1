/*
 * Converts FlightChangeInfo to and from a JSON object with three required string fields. Reading
 * matches each key by index against a prebuilt options table and skips unknown keys. It fails on
 * an explicit null or on an absent field. Writing emits the fields in fixed order and rejects a
 * null value. One String adapter serves every field.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlightChangeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightChangeInfo>() {

    /**
     * This order fixes the indices selectName returns (title 0, content 1, url 2), which the when
     * branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): FlightChangeInfo {
        var title: String? = null
        var content: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, while a key that never appears fails
                // only at construction below.
                0 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )

                1 ->
                    content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)

                2 ->
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen throws missingProperty. For example, {"title":"a","url":"b"} fails on
        // content. If a key repeats, its last value wins.
        return FlightChangeInfo(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Fields are written in the same order as the options table.
     */
    override fun toJson(
        writer: JsonWriter,
        value: FlightChangeInfo?
    ) = value?.let { it: FlightChangeInfo ->
        writer.run {
            beginObject()
            name("title")
            stringAdapter.toJson(writer, it.title)
            name("content")
            stringAdapter.toJson(writer, it.content)
            name("url")
            stringAdapter.toJson(writer, it.url)
            endObject()
        }
        // Makes let yield non-null, so the elvis throw fires only when value itself is null.
        Unit
    } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    override fun toString() = "GeneratedJsonAdapter(FlightChangeInfo)"
}
