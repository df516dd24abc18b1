/*
 * Reads and writes an Airports object whose JSON has one required key, airportLookup. The
 * AirportLookup value is handed to an adapter obtained from Moshi when this adapter is built.
 * fromJson scans the object's keys, keeps the last airportLookup it sees and skips every other
 * key. It builds Airports only after endObject, so a missing key fails rather than giving a
 * partial object.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AirportsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Airports>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("airportLookup")

    private val airportLookupAdapter: JsonAdapter<AirportLookup> =
        moshi.adapter(AirportLookup::class.java, emptySet(), "airportLookup")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Airports").append(')')
    }

    override fun fromJson(reader: JsonReader): Airports {
        var airportLookup: AirportLookup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while a key that never appears is caught
                // after the loop.
                0 -> airportLookup = airportLookupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("airportLookup", "airportLookup", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Airports(
            airportLookup = airportLookup ?: throw Util.missingProperty("airportLookup", "airportLookup", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Airports?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airportLookup")
        airportLookupAdapter.toJson(writer, value_.airportLookup)
        writer.endObject()
    }
}
