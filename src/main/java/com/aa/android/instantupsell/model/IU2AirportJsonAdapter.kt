/*
 * Converts IU2Airport to and from JSON with Moshi. fromJson matches each key against a fixed name
 * table and decodes each value with one shared String adapter. It keeps the values in local
 * nullable variables until the object ends, and only then builds the airport. Reading fails on any
 * explicit null or any absent key. toJson writes the five fields in a fixed order and rejects a
 * null airport.
 */
package com.aa.android.instantupsell.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [IU2Airport].
 */
class IU2AirportJsonAdapter(moshi: Moshi) : JsonAdapter<IU2Airport>() {
    /**
     * selectName returns indices 0 to 4 in this order, so reordering these names means reordering
     * the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "city",
            "state",
            "airportCode",
            "countryCode",
            "country"
    )

    /**
     * A single String adapter decodes and encodes every field, since all five properties are
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "city")

    override fun fromJson(reader: JsonReader): IU2Airport {
        reader.beginObject()
        var city: String? = null
        var state: String? = null
        var airportCode: String? = null
        var countryCode: String? = null
        var country: String? = null
        while (reader.hasNext()) {
            // selectName gives the index of a known key or -1 for any other key; for example, a
            // "zip" key yields -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here at once instead of counting as missing; a
                    // repeated key simply overwrites the earlier value.
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                            "city", reader)
                }
                1 -> {
                    state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
                            reader)
                }
                2 -> {
                    airportCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportCode",
                            "airportCode", reader)
                }
                3 -> {
                    countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
                        "countryCode", reader)
                }
                4 -> {
                    country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                            "country", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue discard both halves of the unknown entry, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null, which throws a missing-property
        // error here; an object lacking "state" fails only after the whole object has been read.
        return IU2Airport(
            city = city ?: throw Util.missingProperty("city", "city", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            airportCode = airportCode ?: throw Util.missingProperty("airportCode", "airportCode",
                    reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IU2Airport?) {
        if (value == null) {
            // This adapter accepts only non-null airports; nullable values must go through
            // nullSafe() as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)

        writer.name("state")
        stringAdapter.toJson(writer, value.state)

        writer.name("airportCode")
        stringAdapter.toJson(writer, value.airportCode)

        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)

        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IU2Airport)"
}
