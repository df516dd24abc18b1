/*
 * Reads and writes SSRButton as a JSON object with Moshi. fromJson matches keys against the
 * options table, treats text as required and url and nativeRouting as nullable, skips unknown
 * keys, and builds the button after the object ends. toJson writes the three keys in a fixed
 * order.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SSRButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SSRButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "url", "nativeRouting")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * Uses the same String class as stringAdapter but is typed as nullable, and it serves url and
     * nativeRouting so a JSON null is accepted for them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(SSRButton)"

    override fun fromJson(reader: JsonReader): SSRButton {
        var text: String? = null
        var url: String? = null
        var nativeRouting: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // text rejects JSON null right here; a missing text key is reported later by
                // missingProperty when the button is built.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                // url and nativeRouting stay null both for an explicit null and for an absent key,
                // so {"text":"Edit"} yields a null url and a null nativeRouting.
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> nativeRouting = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SSRButton(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            url = url,
            nativeRouting = nativeRouting
        )
    }

    /**
     * The parameter named SSRButton shadows the class name inside this method, so SSRButton.text
     * reads this argument; a null argument throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, SSRButton: SSRButton?) {
        if (SSRButton == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, SSRButton.text)
        writer.name("url")
        nullableStringAdapter.toJson(writer, SSRButton.url)
        writer.name("nativeRouting")
        nullableStringAdapter.toJson(writer, SSRButton.nativeRouting)
        writer.endObject()
    }
}
