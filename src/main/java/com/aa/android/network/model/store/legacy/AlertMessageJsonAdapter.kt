/*
 * Converts AlertMessage to and from a JSON object with Moshi's streaming reader and writer. A name
 * table maps the four keys to indexes that fromJson switches on. One nullable String adapter reads
 * and writes every field, so any field may be absent or null without error. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertMessage>() {

    /**
     * Order matters: selectName returns a key's position in this list, so "title" is 0 and "type"
     * is 3, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text", "url", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): AlertMessage {
        var title: String? = null
        var text: String? = null
        var url: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1, and both its name and its value are skipped, so extra
            // fields in the input are ignored.
            when (reader.selectName(this.options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                1 -> text = this.nullableStringAdapter.fromJson(reader)
                2 -> url = this.nullableStringAdapter.fromJson(reader)
                3 -> type = this.nullableStringAdapter.fromJson(reader)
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

    /**
     * Writes the four keys in a fixed order; a null field is passed to the nullable adapter, which
     * emits a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AlertMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AlertMessage)"
    }
}
