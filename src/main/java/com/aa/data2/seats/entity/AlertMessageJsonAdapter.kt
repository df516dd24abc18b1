/*
 * Reads and writes AlertMessage as a JSON object with Moshi. fromJson walks the object key by key,
 * matches each name against a fixed option list and keeps each value in a local variable, then
 * builds the message once the object closes. toJson writes the four keys back in a fixed order.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "url", "type")
    /**
     * One string adapter serves all four fields because they share a type and carry no qualifiers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    public override fun fromJson(reader: JsonReader): AlertMessage {
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown key, which is then skipped
            // along with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertMessage(
            title = title,
            text = text,
            url = url,
            type = type
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlertMessage?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * A capacity of 40 covers the 34-character result.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AlertMessage").append(')')
    }
}
