/*
 * Converts Action to and from a JSON object with Moshi's streaming reader and writer. fromJson
 * stores each known key in a local, skips unknown keys, and builds the Action only after the
 * object closes, so both keys must be present with non-null values. toJson writes the two fields
 * in a fixed order through one shared String adapter.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is url and 1 is
     * webViewTitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "webViewTitle")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(Action)"

    override fun fromJson(reader: JsonReader): Action {
        var url: String? = null
        var webViewTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, while a key that never appears throws later as a
                // missing property.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> webViewTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webViewTitle", "webViewTitle", reader)
                -1 -> {
                    // An unrecognised key gives -1, so its name and value are both skipped to
                    // leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            webViewTitle = webViewTitle ?: throw Util.missingProperty("webViewTitle",
                    "webViewTitle", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Action?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("webViewTitle")
        stringAdapter.toJson(writer, value_.webViewTitle)
        writer.endObject()
    }
}
