/*
 * Converts AddressDocument to and from a JSON object, with one nullable String adapter serving all
 * four fields. fromJson matches each key against a fixed name table by index and builds the
 * document after the object closes. toJson writes the four keys in a fixed order.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** [JsonAdapter] for [AddressDocument]. */
public class AddressDocumentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressDocument>() {
    /**
     * The order of these names sets the indices 0 to 3 that selectName returns, and the when
     * branches in fromJson rely on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "state", "zipCode",
            "lineOne")

    /**
     * This adapter is nullable, so a JSON null reads as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "city")

    public override fun fromJson(reader_: JsonReader): AddressDocument {
        var reader: JsonReader = reader_
        reader.beginObject()
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        var lineOne: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites its field, so the last value wins; an absent key leaves
            // its field null.
            when (reader.selectName(options)) {
                0 -> city = nullableStringAdapter.fromJson(reader)
                1 -> state = nullableStringAdapter.fromJson(reader)
                2 -> zipCode = nullableStringAdapter.fromJson(reader)
                3 -> lineOne = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddressDocument(
                city = city,
                state = state,
                zipCode = zipCode,
                lineOne = lineOne
            )
    }

    public override fun toJson(writer_: JsonWriter, value_: AddressDocument?) {
        var writer: JsonWriter = writer_
        // A null document throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("lineOne")
        nullableStringAdapter.toJson(writer, value_.lineOne)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AddressDocument").append(')') }
}
