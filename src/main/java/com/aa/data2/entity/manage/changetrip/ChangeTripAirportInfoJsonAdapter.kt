/*
 * Converts ChangeTripAirportInfo to and from a two-field JSON object. Both fields are nullable, so
 * a missing key or a JSON null simply leaves that field null. Unknown keys are skipped.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeTripAirportInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeTripAirportInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airportCode", "countryCode")
    /**
     * One adapter reads both fields; a JSON null for either key yields null, which the constructor
     * accepts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(),
            "airportCode")
    override fun toString(): String = "GeneratedJsonAdapter(ChangeTripAirportInfo)"
    override fun fromJson(reader: JsonReader): ChangeTripAirportInfo {
        var airportCode: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"airportCode":"ABC"} alone, airportCode becomes "ABC" and countryCode
            // stays null.
            when (reader.selectName(options)) {
                0 -> {
                    airportCode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missing-property check is needed here, because an absent key just leaves its local
        // null.
        return ChangeTripAirportInfo(
                airportCode = airportCode,
                countryCode = countryCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeTripAirportInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in fixed order, airportCode first.
        writer.beginObject()
        writer.name("airportCode")
        nullableStringAdapter.toJson(writer, value.airportCode)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }
}
