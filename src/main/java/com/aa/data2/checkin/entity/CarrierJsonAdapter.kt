/*
 * Converts Carrier to and from JSON with Moshi. Carrier has four nullable String properties and no
 * defaults, so fromJson needs no mask or reflection. Names it does not know are skipped,
 * properties that are absent stay null, and the constructor is called directly. toJson writes the
 * four properties in the same order as options.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CarrierJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Carrier>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "url",
            "properCaseName")

    /**
     * One String? adapter serves all four properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    override fun fromJson(reader: JsonReader): Carrier {
        var code: String? = null
        var name: String? = null
        var url: String? = null
        var properCaseName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name outside options, and both the name and its value are then
            // discarded.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> properCaseName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Carrier(
            code = code,
            name = name,
            url = url,
            properCaseName = properCaseName
        )
    }

    override fun toJson(writer: JsonWriter, carrier: Carrier?) {
        // A null Carrier is rejected; to write null, wrap the adapter with nullSafe().
        carrier ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, carrier.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, carrier.name)
        writer.name("url")
        nullableStringAdapter.toJson(writer, carrier.url)
        writer.name("properCaseName")
        nullableStringAdapter.toJson(writer, carrier.properCaseName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Carrier)"
}
