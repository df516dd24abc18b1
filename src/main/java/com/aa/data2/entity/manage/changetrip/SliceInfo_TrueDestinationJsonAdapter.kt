/*
 * Converts a SliceInfo.TrueDestination to and from a JSON object whose four string fields,
 * airportCode, airportName, cityName and state, are all required. Reading fills one local per
 * field as its key appears. It fails on an explicit null as soon as that value is read, and on an
 * absent field only after the whole object has been consumed. Writing emits the four fields in a
 * fixed order.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SliceInfo_TrueDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<SliceInfo.TrueDestination>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airportCode", "airportName",
            "cityName", "state")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "airportCode")
    override fun fromJson(reader: JsonReader): SliceInfo.TrueDestination {
        reader.beginObject()
        var airportCode: String? = null
        var airportName: String? = null
        var cityName: String? = null
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every branch treats null the same way, with unexpectedNull naming the field. For
                // example, {"state":null} fails in branch 3 without reading any later keys.
                0 -> airportCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("airportCode", "airportCode", reader)
                1 -> airportName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("airportName", "airportName", reader)
                2 -> cityName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cityName", "cityName", reader)
                3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object lacking both cityName and state reports
        // cityName first.
        return SliceInfo.TrueDestination(
            airportCode = airportCode ?: throw Util.missingProperty("airportCode", "airportCode",
                    reader),
            airportName = airportName ?: throw Util.missingProperty("airportName", "airportName",
                    reader),
            cityName = cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, destination: SliceInfo.TrueDestination?) {
        if (destination == null) {
            // A null object is rejected here, so callers that need null support must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("airportCode")
        stringAdapter.toJson(writer, destination.airportCode)
        writer.name("airportName")
        stringAdapter.toJson(writer, destination.airportName)
        writer.name("cityName")
        stringAdapter.toJson(writer, destination.cityName)
        writer.name("state")
        stringAdapter.toJson(writer, destination.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SliceInfo.TrueDestination)"
}
