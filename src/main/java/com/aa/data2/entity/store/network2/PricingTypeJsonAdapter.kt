/*
 * Reads and writes PricingType as a JSON object with one required string key, title, through
 * Moshi. fromJson skips every other key, throws when title is null or missing, and toJson rejects
 * a null value.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PricingTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingType>() {

    private val options = JsonReader.Options.of(
        "title"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "title"
    )


    override fun fromJson(reader: JsonReader): PricingType {
        var title: String? = null

        reader.beginObject()
        // Keys may come in any order. If title appears more than once, the last value wins.
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title", "title", reader
                        )
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so objects with extra
                    // fields still parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // An object with no title key, such as {}, throws missingProperty here.
        return PricingType(
            title = title ?: throw Util.missingProperty(
                "title", "title", reader
            )
        )
    }


    override fun toJson(writer: JsonWriter, value: PricingType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(PricingType)"
}
