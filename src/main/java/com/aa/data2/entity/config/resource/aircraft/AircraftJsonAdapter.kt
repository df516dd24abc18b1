/*
 * Converts Aircraft to and from a JSON object with the keys aircraftType and lastUpdateTime,
 * sending both values through one shared String adapter. fromJson stores values in nullable locals
 * as names arrive, so key order does not matter, and builds the Aircraft only once the object
 * closes. toJson writes both keys in a fixed order.
 */
package com.aa.data2.entity.config.resource.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AircraftJsonAdapter(moshi: Moshi) : JsonAdapter<Aircraft>() {
    /**
     * The order here fixes the selectName results: 0 is aircraftType and 1 is lastUpdateTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aircraftType", "lastUpdateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aircraftType")

    override fun toString(): String = "GeneratedJsonAdapter(Aircraft)"

    override fun fromJson(reader: JsonReader): Aircraft {
        var aircraftType: String? = null
        var lastUpdateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and a repeated key simply overwrites the
                // earlier value.
                0 -> aircraftType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aircraftType",
                        "aircraftType", reader)
                1 -> lastUpdateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdateTime",
                        "lastUpdateTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises a missing-property error
        // instead.
        return Aircraft(
                aircraftType = aircraftType
                        ?: throw Util.missingProperty("aircraftType", "aircraftType", reader),
                lastUpdateTime = lastUpdateTime
                        ?: throw Util.missingProperty("lastUpdateTime", "lastUpdateTime", reader))
    }

    override fun toJson(writer: JsonWriter, value: Aircraft?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aircraftType")
        stringAdapter.toJson(writer, value.aircraftType)
        writer.name("lastUpdateTime")
        stringAdapter.toJson(writer, value.lastUpdateTime)
        writer.endObject()
    }
}
