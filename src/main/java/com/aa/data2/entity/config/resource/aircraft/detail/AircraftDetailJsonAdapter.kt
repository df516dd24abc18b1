/*
 * Converts between JSON objects and AircraftDetail values through one required key, fleetConfig,
 * whose value goes to a FleetConfig adapter fetched once from Moshi in the constructor. fromJson
 * walks every key of the object, keeps the last fleetConfig it saw, and builds the result only
 * after endObject, so a missing key fails once the whole object has been read.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AircraftDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AircraftDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fleetConfig")

    private val fleetConfigAdapter: JsonAdapter<FleetConfig> =
        moshi.adapter(FleetConfig::class.java, emptySet(), "fleetConfig")

    override fun fromJson(reader: JsonReader): AircraftDetail {
        var fleetConfig: FleetConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for fleetConfig and -1 for any other key, so for
            // {"fleetConfig":{...},"extra":1} the extra entry is skipped by name and value and
            // parsing continues.
            when (reader.selectName(options)) {
                0 -> {
                    fleetConfig = fleetConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleetConfig", "fleetConfig", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AircraftDetail(
            fleetConfig = fleetConfig ?: throw Util.missingProperty("fleetConfig", "fleetConfig", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AircraftDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fleetConfig")
        fleetConfigAdapter.toJson(writer, value.fleetConfig)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AircraftDetail").append(')')
    }
}
