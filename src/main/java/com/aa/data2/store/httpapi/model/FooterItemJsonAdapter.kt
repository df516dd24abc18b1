/*
 * Maps FooterItem to and from a JSON object whose only field, text, fills textMarkDown. fromJson
 * skips every other name and keeps the last text value it sees. It throws if text is null or never
 * appears. toJson writes exactly that one field and rejects a null FooterItem.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FooterItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FooterItem>() {

    /**
     * Index 0 in this list is what selects the textMarkDown branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "textMarkDown")

    override fun toString(): String = "GeneratedJsonAdapter(FooterItem)"

    override fun fromJson(reader: JsonReader): FooterItem {
        var textMarkDown: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the Kotlin property and the JSON key text.
                0 -> textMarkDown = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textMarkDown", "text", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return FooterItem(
            textMarkDown = textMarkDown ?: throw Util.missingProperty("textMarkDown", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FooterItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.textMarkDown)
        writer.endObject()
    }
}
