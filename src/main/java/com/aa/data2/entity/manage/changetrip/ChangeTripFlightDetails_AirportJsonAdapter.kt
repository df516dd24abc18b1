/*
 * Converts JSON objects holding airportCode and countryCode strings to and from
 * ChangeTripFlightDetails.Airport through Moshi. fromJson walks the object's names using a fixed
 * Options table and reads each value through one shared String adapter. It rejects both an
 * explicit null and a missing key, so either field absent or null fails the whole read. toJson
 * always writes both keys in the same order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeTripFlightDetails_AirportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeTripFlightDetails.Airport>() {
    /**
     * Positions here match the when branches in fromJson, where 0 is airportCode and 1 is
     * countryCode; reordering the names would swap which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airportCode", "countryCode")
    /**
     * Both fields share this one String adapter; the field name passed in only labels the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "airportCode")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ChangeTripFlightDetails.Airport {
        var airportCode: String? = null
        var countryCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so an extra key such as
            // "terminal" is skipped rather than causing a failure.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    airportCode = stringAdapter.fromJson(reader)
                    // An explicit "airportCode": null fails here with unexpectedNull, which is a
                    // different error from the key being absent.
                    if (airportCode == null) {
                        throw Util.unexpectedNull("airportCode", "airportCode", reader)
                    }
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys leave the locals null, so {"airportCode":"DFW"} throws missingProperty for
        // countryCode. If a key appears twice, the last value wins.
        return ChangeTripFlightDetails.Airport(
          airportCode = airportCode ?: throw Util.missingProperty("airportCode", "airportCode",
              reader),
          countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
              reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangeTripFlightDetails.Airport?) {
        // Only non-null values can be written; a caller that needs to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airportCode")
        stringAdapter.toJson(writer, value.airportCode)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ChangeTripFlightDetails.Airport").append(')') }
}
