/*
 * Reads and writes the one-key JSON envelope around FlightSchedules. fromJson ignores every other
 * key and hands the flightSchedules value to the nested adapter obtained from Moshi. It builds the
 * response only after the closing brace. toJson writes that single key back.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class FlightSchedulesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlightSchedulesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flightSchedules")
    /**
     * Looked up once per adapter instance; Moshi supplies whichever adapter it resolves for
     * FlightSchedules.
     */
    private val flightSchedulesAdapter: JsonAdapter<FlightSchedules> = moshi.adapter(FlightSchedules::class.java, emptySet(), "flightSchedules")

    override fun fromJson(reader: JsonReader): FlightSchedulesResponse {
        reader.beginObject()
        var flightSchedules: FlightSchedules? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null flightSchedules value throws at once; a repeated key replaces the
                    // earlier decoded value.
                    flightSchedules = flightSchedulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flightSchedules", "flightSchedules", reader)
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, reaches this point with null and throws
        // missingProperty.
        return FlightSchedulesResponse(
            flightSchedules = flightSchedules ?: throw Util.missingProperty("flightSchedules", "flightSchedules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightSchedulesResponse?) {
        val flightSchedulesResponse = Objects.requireNonNull<FlightSchedulesResponse>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("flightSchedules")
        flightSchedulesAdapter.toJson(writer, flightSchedulesResponse.flightSchedules)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlightSchedulesResponse)"
}
