/*
 * Converts between a JSON object and SuccessMessage, whose three string fields costDescription,
 * message and title are all required and non-null. fromJson matches each key against the options
 * table and passes the value through the shared string adapter. It builds the object only after
 * endObject, once every field has been seen. toJson writes the same three keys back in a fixed
 * order. Unknown keys are skipped rather than rejected.
 */
package com.aa.data2.ppb.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SuccessMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SuccessMessage>() {
    /**
     * Key order here fixes the indices that the when in fromJson branches on: 0 is
     * costDescription, 1 is message and 2 is title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "costDescription", "message", "title"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, setOf<Annotation?>(), "costDescription")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SuccessMessage)"
    }

    override fun fromJson(reader: JsonReader): SuccessMessage {
        reader.beginObject()
        var costDescription: String? = null
        var message: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options. A repeated key overwrites its
            // earlier value, so {"title":"A","title":"B"} yields title B.
            when (reader.selectName(this.options)) {
                0 -> {
                    costDescription = this.stringAdapter.fromJson(reader)
                    if (costDescription == null) {
                        throw Util.unexpectedNull(
                            "costDescription",
                            "costDescription",
                            reader
                        )
                    }
                }

                1 -> {
                    message = this.stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }

                2 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                -1 -> {
                    // skipName is needed because selectName leaves an unmatched name unread.
                    // skipValue then drops the whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so an object missing all three fields reports
        // costDescription first.
        if (costDescription == null) {
            throw Util.missingProperty("costDescription", "costDescription", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        return SuccessMessage(costDescription, message, title)
    }

    override fun toJson(writer: JsonWriter, value: SuccessMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("costDescription")
        this.stringAdapter.toJson(writer, value.costDescription)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
