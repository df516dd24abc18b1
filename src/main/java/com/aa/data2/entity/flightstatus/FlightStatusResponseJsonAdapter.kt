/*
 * Converts between FlightStatusResponse and a JSON object whose one recognized key is "FIS flight
 * status", handing the nested value to a FlightStatusData adapter obtained from Moshi. The
 * constructor builds the key options and that adapter once, and both fromJson and toJson reuse
 * them. Reading skips unknown keys and fails when the key is absent or its value is null. Writing
 * rejects a null response.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class FlightStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlightStatusResponse>() {
    /**
     * Holds the single name "FIS flight status" at index 0, so selectName yields 0 for it and -1
     * for any other key.
     */
    private val options: JsonReader.Options
    private val flightStatusDataAdapter: JsonAdapter<FlightStatusData>
    override fun toString(): String {
        return "GeneratedJsonAdapter(FlightStatusResponse)"
    }

    init {
        val types =
            arrayOf<String>(
                "FIS flight status"
            )
        options = JsonReader.Options.of(*types)
        val `flightStatusDataAdapter` = moshi.adapter<FlightStatusData>(
            FlightStatusData::class.java,
            emptySet(),
            "flightStatusData"
        )
        this.flightStatusDataAdapter = `flightStatusDataAdapter`
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FlightStatusResponse {
        var flightStatusData: FlightStatusData? = null
        reader.beginObject()
        onLoop@ while (reader.hasNext()) {
            // If the key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    flightStatusData = flightStatusDataAdapter.fromJson(reader)
                    if (flightStatusData == null) {
                        throw Util.unexpectedNull("flightStatusData",
                            "FIS flight status", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after the whole object is consumed, so a missing key fails here instead of
        // building a response with null data.
        return if (flightStatusData == null) throw Util.missingProperty("flightStatusData",
            "FIS flight status", reader
        ) else FlightStatusResponse(
            flightStatusData = flightStatusData
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: FlightStatusResponse?) {
        // Null responses must go through a nullSafe() wrapper, which writes JSON null before this
        // method is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FIS flight status")
        flightStatusDataAdapter.toJson(writer, value.flightStatusData)
        writer.endObject()
    }
}
