/*
 * Converts between a JSON object with the keys buttonCancel, buttonUpdate, title, message and
 * storeUrl and a DecommissionContent built from five String properties, using Moshi. fromJson
 * reads the keys in any order into local variables and builds the object only after the whole JSON
 * object has been consumed. toJson writes the same keys in a fixed order. A single String adapter,
 * obtained from Moshi once, reads and writes every field.
 */
package com.aa.android.model.decommission

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DecommissionContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DecommissionContent>() {
    /**
     * selectName returns a key's position in this list, and the when branches 0 to 4 in fromJson
     * depend on that order, so reordering these names without changing the branches would put
     * values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buttonCancel",
            "buttonUpdate",
            "title",
            "message",
            "storeUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "negativeButtonText")

    override fun fromJson(reader: JsonReader): DecommissionContent {
        reader.beginObject()
        var negativeButtonText: String? = null
        var positiveButtonText: String? = null
        var title: String? = null
        var message: String? = null
        var storeUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null here throws straight away, naming both the property and its JSON
                // key, instead of being stored and later reported as a missing property.
                0 -> negativeButtonText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("negativeButtonText", "buttonCancel",
                        reader)
                1 -> positiveButtonText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positiveButtonText", "buttonUpdate",
                        reader)
                2 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                3 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                4 -> storeUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeUrl", "storeUrl",
                        reader)
                -1 -> {
                    // selectName returns -1 for any key not in options, so extra keys are skipped
                    // together with their values instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each key that never appeared throws here. For example, a payload with all keys but
        // storeUrl fails. If a key appears twice, the later value wins because each branch
        // overwrites its variable.
        return DecommissionContent(negativeButtonText ?: throw Util.missingProperty("negativeButtonText", "buttonCancel", reader),
                positiveButtonText ?: throw Util.missingProperty("positiveButtonText", "buttonUpdate", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                storeUrl ?: throw Util.missingProperty("storeUrl", "storeUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value: DecommissionContent?) {
        // A null value is rejected rather than written as JSON null, which the message says needs
        // a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonCancel")
        this.stringAdapter.toJson(writer, value.negativeButtonText)
        writer.name("buttonUpdate")
        this.stringAdapter.toJson(writer, value.positiveButtonText)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("storeUrl")
        this.stringAdapter.toJson(writer, value.storeUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DecommissionContent)"
    }
}
