/*
 * Reads and writes AttestationHyperLink as a JSON object with two required strings, text and url,
 * using Moshi's streaming reader and writer. fromJson matches each name against a prebuilt options
 * table, reads values through one shared String adapter and skips unknown names. It builds the
 * object only after the closing brace is consumed, and toJson writes both names in a fixed order.
 */
package com.aa.data2.entity.readytotravelhub.response.attestation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttestationHyperLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttestationHyperLink>() {

    /**
     * Index order matters: selectName gives 0 for text and 1 for url, and the when branches below
     * depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): AttestationHyperLink {
        reader.beginObject()
        var text: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once, while an absent key is caught only
                // after the loop; a repeated key overwrites the earlier value.
                0 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported here, so {"text":"a"} fails with a missing url.
        return AttestationHyperLink(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AttestationHyperLink?) {
        // Null is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AttestationHyperLink").append(')')
    }
}
