/*
 * Converts AlertMessage to and from a JSON object with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option table, parses known keys with one shared
 * nullable String adapter, and skips any other key. Writing emits the four keys in a fixed order.
 */
package com.aa.data2.entity.offersfulfillment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AlertMessage>() {
    /**
     * The positions in this list must match the when branches in fromJson; reordering it would
     * store values in the wrong field.
     */
    private val options = JsonReader.Options.of("title", "text", "type", "url")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(AlertMessage)"

    override fun fromJson(reader: JsonReader): AlertMessage {
        reader.beginObject()
        var title: String? = null
        var text: String? = null
        var type: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is missing or given as JSON null leaves its field null, and a repeated key
        // keeps its last value.
        return AlertMessage(
            title, text, type, url
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlertMessage?) {
        // A null object is refused; callers that need to write null must wrap the adapter with
        // nullSafe().
        val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
