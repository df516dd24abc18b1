/*
 * Converts AirportLookup to and from a JSON object that holds one airportList array. The list
 * adapter is obtained from Moshi at construction. It decodes each element with whatever adapter
 * Moshi resolves for Airport, so a bad airport entry fails the whole lookup.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AirportLookupJsonAdapter(moshi: Moshi) : JsonAdapter<AirportLookup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("airportList")

    /**
     * Types.newParameterizedType builds the List<Airport> type, so Moshi returns an adapter that
     * knows the element type rather than one for a raw List.
     */
    private val listOfAirportAdapter: JsonAdapter<List<Airport>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Airport::class.java), emptySet(), "airportList")

    override fun fromJson(reader: JsonReader): AirportLookup {
        var airportList: List<Airport>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array gives an empty list and is accepted. Only a JSON null or a
                    // missing key fails.
                    airportList = listOfAirportAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "airportList", "airportList", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AirportLookup(
                airportList = airportList ?: throw Util.missingProperty("airportList", "airportList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AirportLookup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airportList")
        listOfAirportAdapter.toJson(writer, value.airportList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AirportLookup)"
}
