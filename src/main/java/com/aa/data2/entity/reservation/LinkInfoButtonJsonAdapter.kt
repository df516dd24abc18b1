/*
 * Converts LinkInfoButton to and from a JSON object with two required string fields, text and
 * nativeRouting. fromJson matches each name against a fixed options table by index and fails if
 * either value is null or absent, while toJson writes both fields in a fixed order. One string
 * adapter from the Moshi instance serves both fields.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkInfoButtonJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfoButton>() {
    /**
     * Index 0 here selects the text branch in fromJson and index 1 the nativeRouting branch, so
     * reordering these names changes which field each branch fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "nativeRouting",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): LinkInfoButton {
        var text: String? = null
        reader.beginObject()
        var nativeRouting: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that value is then skipped.
            when (reader.selectName(options)) {
                0 ->
                    text =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("text", "text", reader)

                1 ->
                    nativeRouting =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nativeRouting", "nativeRouting", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen stays null and fails here with missingProperty; for example,
        // {"text":"Go"} fails on nativeRouting. An explicit JSON null fails earlier, through
        // unexpectedNull.
        return LinkInfoButton(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            nativeRouting = nativeRouting ?: throw Util.missingProperty(
                "nativeRouting",
                "nativeRouting",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LinkInfoButton?,
    ) {
        // A null top-level value throws instead of writing a JSON null; callers that need null
        // support wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("nativeRouting")
        stringAdapter.toJson(writer, value.nativeRouting)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LinkInfoButton)"
}
