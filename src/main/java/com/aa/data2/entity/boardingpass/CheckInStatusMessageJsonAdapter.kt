/*
 * Converts a check-in status message between JSON and CheckInStatusMessage, reading and writing
 * the four string fields title, text, iconType and url through one shared nullable string adapter.
 * Every field is optional, so a missing or null key becomes null, and an empty object gives a
 * message with all four fields null.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckInStatusMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckInStatusMessage>() {

    /**
     * Names are matched by position: selectName returns 0 for title up to 3 for url, or -1 for any
     * other name, so this list and the branches in fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "iconType", "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): CheckInStatusMessage {
        var title: String? = null
        var text: String? = null
        var iconType: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> iconType = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckInStatusMessage(
            title = title,
            text = text,
            iconType = iconType,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckInStatusMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("iconType")
        nullableStringAdapter.toJson(writer, value_.iconType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CheckInStatusMessage").append(')')
    }
}
