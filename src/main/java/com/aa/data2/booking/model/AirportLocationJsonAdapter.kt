/*
 * Converts AirportLocation to and from a JSON object with the keys city, cityName, code and name.
 * fromJson reads one key at a time, uses its index in options to choose which local receives the
 * decoded string, and skips unknown keys with their values. After endObject it builds the result
 * from the four locals. toJson writes the same four keys in the same order, all through a single
 * nullable string adapter.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for the [com.aa.data2.booking.model.AirportLocation].
 */
class AirportLocationJsonAdapter(moshi: Moshi) : JsonAdapter<AirportLocation>() {

    /**
     * Order sets the indexes in fromJson: city 0, cityName 1, code 2, name 3; reordering without
     * updating the branches mixes fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city", "cityName", "code", "name"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "city"
    )

    override fun fromJson(reader: JsonReader): AirportLocation {
        // Each local stays null unless its key appears, so {"code":"X"} yields only code set.
        var cityArg: String? = null
        var cityNameArg: String? = null
        var codeArg: String? = null
        var nameArg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Both skipName and skipValue are needed for an unknown key, or the reader would stall
            // on its value.
            when (reader.selectName(options)) {
                0 -> {
                    cityArg = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    cityNameArg = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    codeArg = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    nameArg = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AirportLocation(
            city = cityArg,
            cityName = cityNameArg,
            code = codeArg,
            name = nameArg
        )
    }

    override fun toJson(writer: JsonWriter, value: AirportLocation?) {
        // A null AirportLocation can only be written through nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value.cityName)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // The output is GeneratedJsonAdapter(AirportLocation), 37 characters; 54 is merely the
        // initial capacity.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("AirportLocation").append(')')
        }
    }
}
