/*
 * Moshi adapter that converts AircraftConfiguration to and from a JSON object whose four string
 * keys are all required. fromJson reads the keys in any order into nullable locals and skips
 * unknown keys. Only after endObject does it check that each key was seen, so the check for absent
 * keys happens once at the end. toJson writes the four keys in the fixed order of the constructor.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AircraftConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftConfiguration>() {
    /**
     * selectName returns the index of a matched name here, and that index must line up with the
     * numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "hostAircraftType", "aaAircraftType", "aircraftDescription",
            "aeDisplayAircraftType",
        )
    /**
     * A single adapter serves all four fields; it is created once, when this adapter is
     * constructed, rather than on each read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "hostAircraftType",
        )

    override fun fromJson(reader: JsonReader): AircraftConfiguration {
        reader.beginObject()
        // The locals start as null so the end-of-object checks can tell a key that never appeared
        // from one that did.
        var hostAircraftType: String? = null
        var aaAircraftType: String? = null
        var aircraftDescription: String? = null
        var aeDisplayAircraftType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"hostAircraftType": null} fails right here with unexpectedNull,
                // whereas leaving the key out entirely fails only after the loop.
                0 ->
                    hostAircraftType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hostAircraftType",
                            "hostAircraftType",
                            reader,
                        )
                1 ->
                    aaAircraftType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "aaAircraftType",
                            "aaAircraftType",
                            reader,
                        )
                2 ->
                    aircraftDescription =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "aircraftDescription",
                            "aircraftDescription",
                            reader,
                        )
                3 ->
                    aeDisplayAircraftType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "aeDisplayAircraftType",
                            "aeDisplayAircraftType",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in constructor order, so when several keys are missing the exception
        // names the first of them; an empty object {} reports hostAircraftType.
        return AircraftConfiguration(
            hostAircraftType =
                hostAircraftType ?: throw Util.missingProperty(
                    "hostAircraftType",
                    "hostAircraftType",
                    reader,
                ),
            aaAircraftType =
                aaAircraftType ?: throw Util.missingProperty(
                    "aaAircraftType",
                    "aaAircraftType",
                    reader,
                ),
            aircraftDescription =
                aircraftDescription ?: throw Util.missingProperty(
                    "aircraftDescription",
                    "aircraftDescription",
                    reader,
                ),
            aeDisplayAircraftType =
                aeDisplayAircraftType ?: throw Util.missingProperty(
                    "aeDisplayAircraftType",
                    "aeDisplayAircraftType",
                    reader,
                ),
        )
    }

    /**
     * The adapter has no JSON form for null, so writing a null AircraftConfiguration needs the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: AircraftConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hostAircraftType")
        stringAdapter.toJson(writer, value_.hostAircraftType)
        writer.name("aaAircraftType")
        stringAdapter.toJson(writer, value_.aaAircraftType)
        writer.name("aircraftDescription")
        stringAdapter.toJson(writer, value_.aircraftDescription)
        writer.name("aeDisplayAircraftType")
        stringAdapter.toJson(writer, value_.aeDisplayAircraftType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AircraftConfiguration)"
}
