/*
 * Reads and writes a cancel-failure popup as a JSON object using Moshi. fromJson matches each name
 * against the options table, reads the value with the shared string adapter or the button adapter,
 * and builds a CancelFailurePopupContent only after the object is closed. All three fields are
 * required. An explicit null or a missing name for any of them throws. toJson writes the same
 * three names in a fixed order.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that converts between a JSON object and a [CancelFailurePopupContent].
 */
class CancelFailurePopupContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelFailurePopupContent>() {

    /**
     * The position of each name here is the number that selectName returns, which the branches in
     * fromJson match on, so reordering this list means renumbering those branches.
     */
    private val options = JsonReader.Options.of("title", "message", "button")
    /**
     * One String adapter reads and writes both title and message; "title" is only the field name
     * Moshi attaches to this adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val buttonContentAdapter = moshi.adapter<ButtonContent>(ButtonContent::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): CancelFailurePopupContent {
        reader.beginObject()
        var title: String? = null
        var message: String? = null
        var button: ButtonContent? = null
        while (reader.hasNext()) {
            // For {"title":"A","extra":1,"message":"B"}, selectName returns 0, then -1, then 1.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, separately from the missing-name
                    // check made after the loop.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                }

                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader,
                    )
                }

                2 -> {
                    button = buttonContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "button",
                        "button",
                        reader,
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the unknown name and its whole value, including any nested
                    // object or array, leaves the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read. A repeated name therefore
        // keeps its last value, and a missing one is reported at the end of the object.
        return CancelFailurePopupContent(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            button = button ?: throw Util.missingProperty("button", "button", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CancelFailurePopupContent?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All three values are non-null, so the output always has exactly these three names in
        // this order.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("button")
        buttonContentAdapter.toJson(writer, value_.button)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CancelFailurePopupContent").append(')')
    }
}
