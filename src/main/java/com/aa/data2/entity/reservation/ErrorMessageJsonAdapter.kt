/*
 * Converts ErrorMessage to and from JSON for Moshi, with one string adapter shared by key and
 * title. fromJson accepts the fields in any order, skips unknown names, and throws unless both
 * arrive non-null. toJson writes key and then title.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("CascadeIf")
class ErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorMessage>() {
    /**
     * Index 0 maps to key and index 1 to title in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "key"
    )

    override fun fromJson(reader: JsonReader): ErrorMessage {
        var key: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"key":null} throws here through unexpectedNull, while
                // {"title":"x"} gets through the loop and fails below with missingProperty for
                // key.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                        "key", "key", reader)

                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                        "title", "title", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // key is checked before title, so an empty object {} reports key as the missing property.
        return ErrorMessage(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        message: ErrorMessage?,
    ) {
        // A null message throws before anything is written, so the message!! below never sees
        // null.
        Objects.requireNonNull<ErrorMessage?>(message, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, message!!.key)
        writer.name("title")
        stringAdapter.toJson(writer, message.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorMessage)"
    }
}
