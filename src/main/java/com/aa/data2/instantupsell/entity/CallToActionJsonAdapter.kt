/*
 * Reads and writes CallToAction JSON with Moshi's streaming API, using the keys text and link. One
 * nullable String adapter serves both fields. fromJson walks the object once, stores each known
 * value, skips unknown keys and then builds the object. toJson writes both keys in a fixed order.
 */
package com.aa.data2.instantupsell.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CallToActionJsonAdapter(moshi: Moshi) : JsonAdapter<CallToAction>() {
    /**
     * selectName returns 0 for text, 1 for link and -1 for any other key, so this order must match
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "link"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )

    override fun fromJson(reader: JsonReader): CallToAction {
        reader.beginObject()
        // Absent keys keep the constructor's default values
        var text: String? = ""
        var link: String? = ""

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null replaces the default, so {"text":null} gives text null
                // while a missing text stays "". A repeated key keeps its last value.
                0 -> text = nullableStringAdapter.fromJson(reader)

                1 -> link = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // The name and then the value are consumed, so the reader is positioned at the
                    // next key for hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CallToAction(
            text = text,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: CallToAction?) {
        // A null value is rejected here, so callers that need null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("link")
        // Null fields go to the String adapter instead of being left out, so both keys are written
        // every time.
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CallToAction)"
}
