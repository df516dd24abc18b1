/*
 * Converts between a JSON object and DecommissionContent with Moshi. The JSON keys buttonCancel
 * and buttonUpdate map to negativeButtonText and positiveButtonText, and the other three keys map
 * to properties of the same name. fromJson reads each string into a local variable, skips unknown
 * keys and builds the object only after the closing brace. toJson writes all five keys in a fixed
 * order. One String adapter, taken from the supplied Moshi, serves every field.
 */
package com.aa.data2.decommission.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DecommissionContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<DecommissionContent>() {
    /**
     * selectName returns the position of a key in this list, so this order must match branches 0
     * to 4 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "buttonCancel",
        "buttonUpdate",
        "title",
        "message",
        "storeUrl"
    )

    /**
     * The last argument is used only in error messages, and this one adapter is reused for all
     * five fields.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "negativeButtonText"
    )

    override fun fromJson(reader: JsonReader): DecommissionContent {
        reader.beginObject()
        var negativeButtonText: String? = null
        var positiveButtonText: String? = null
        var title: String? = null
        var message: String? = null
        var storeUrl: String? = null

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, naming both the property and the JSON key; a
                // key that is absent is caught only when the object is built.
                0 -> negativeButtonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "negativeButtonText",
                        "buttonCancel",
                        reader
                    )
                1 -> positiveButtonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "positiveButtonText",
                        "buttonUpdate",
                        reader
                    )
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                3 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                4 -> storeUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "storeUrl",
                        "storeUrl",
                        reader
                    )
                -1 -> {
                    // The name and its whole value are both consumed, so nested objects under
                    // unknown keys do not break the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the five keys never appeared, missingProperty is thrown here, after the whole
        // object has been read.
        return DecommissionContent(
            negativeButtonText =
            negativeButtonText ?: throw Util.missingProperty(
                "negativeButtonText",
                "buttonCancel",
                reader
            ),
            positiveButtonText =
            positiveButtonText ?: throw Util.missingProperty(
                "positiveButtonText",
                "buttonUpdate",
                reader
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            ),
            message = message ?: throw Util.missingProperty(
                "message",
                "message",
                reader
            ),
            storeUrl = storeUrl ?: throw Util.missingProperty(
                "storeUrl",
                "storeUrl",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DecommissionContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // These key names mirror the options list, so the output reads back through fromJson
        // unchanged.
        writer.beginObject()
        writer.name("buttonCancel")
        stringAdapter.toJson(writer, value.negativeButtonText)
        writer.name("buttonUpdate")
        stringAdapter.toJson(writer, value.positiveButtonText)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("storeUrl")
        stringAdapter.toJson(writer, value.storeUrl)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DecommissionContent)"
}
