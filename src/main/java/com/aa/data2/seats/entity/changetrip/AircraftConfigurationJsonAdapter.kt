/*
 * Converts AircraftConfiguration to and from a JSON object with three string fields. fromJson
 * walks the object's names and matches each against options by position. It stores each string in
 * a local and, once the object ends, builds the value, failing if any field was absent. toJson
 * writes the same three names in a fixed order. Both directions share one string adapter.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AircraftConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AircraftConfiguration>() {

    /**
     * The index order here must match the when branches in fromJson: 0, 1, 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hostAircraftType",
        "aaAircraftType",
        "aeDisplayAircraftType"
    )

    /**
     * One String adapter serves all three fields; a JSON null comes back as null, and fromJson
     * turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "hostAircraftType")
    override fun toString(): String = "GeneratedJsonAdapter(AircraftConfiguration)"

    override fun fromJson(reader: JsonReader): AircraftConfiguration {
        var hostAircraftType: String? = null
        var aaAircraftType: String? = null
        var aeDisplayAircraftType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so an extra pair such as "x": 1
            // is skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> hostAircraftType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hostAircraftType", "hostAircraftType", reader
                )

                1 -> aaAircraftType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aaAircraftType", "aaAircraftType", reader
                )

                2 -> aeDisplayAircraftType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aeDisplayAircraftType", "aeDisplayAircraftType", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent key throws here through missingProperty, while an explicit null has already
        // thrown inside the loop.
        return AircraftConfiguration(
            hostAircraftType = hostAircraftType ?: throw Util.missingProperty(
                "hostAircraftType", "hostAircraftType", reader
            ),
            aaAircraftType = aaAircraftType ?: throw Util.missingProperty(
                "aaAircraftType", "aaAircraftType", reader
            ),
            aeDisplayAircraftType = aeDisplayAircraftType ?: throw Util.missingProperty(
                "aeDisplayAircraftType", "aeDisplayAircraftType", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AircraftConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hostAircraftType")
        stringAdapter.toJson(writer, value.hostAircraftType)
        writer.name("aaAircraftType")
        stringAdapter.toJson(writer, value.aaAircraftType)
        writer.name("aeDisplayAircraftType")
        stringAdapter.toJson(writer, value.aeDisplayAircraftType)
        writer.endObject()
    }
}
