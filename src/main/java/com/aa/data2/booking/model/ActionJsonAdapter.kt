/*
 * Converts Action to and from a JSON object with the keys name and url. fromJson walks the
 * object's keys, matching each against options by index and handing every value to one shared
 * nullable string adapter. toJson writes both keys in a fixed order, and whether a null value
 * appears depends on the writer's serializeNulls setting.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for the [com.aa.data2.booking.model.Action].
 */
class ActionJsonAdapter(moshi: Moshi) : JsonAdapter<Action>() {
    /**
     * Index order must match the when branches in fromJson: name is 0, url is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): Action {
        // Absent keys leave these null, so {} decodes to Action(null, null).
        var nameArg: String? = null
        var urlArg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    nameArg = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    urlArg = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
            name = nameArg,
            url = urlArg
        )
    }

    override fun toJson(writer: JsonWriter, value: Action?) {
        if (value == null) {
            // Callers must wrap the adapter in nullSafe to accept a null Action.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("Action").append(')')
        }
    }
}
