/*
 * Reads and writes AircraftList as a JSON object that holds one Listfleet under the key Listfleet.
 * The nested object is handled by a Listfleet adapter obtained from the Moshi instance. fromJson
 * skips every other key and builds the result once the object ends, and toJson writes only that
 * key.
 */
package com.aa.data2.entity.config.resource.aircraft

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AircraftListJsonAdapter(moshi: Moshi) : JsonAdapter<AircraftList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Listfleet")

    private val listfleetAdapter: JsonAdapter<Listfleet> = moshi.adapter(Listfleet::class.java, emptySet(),
            "listfleet")

    override fun toString(): String = "GeneratedJsonAdapter(AircraftList)"

    override fun fromJson(reader: JsonReader): AircraftList {
        var listfleet: Listfleet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null Listfleet value fails at once rather than being treated as absent.
                0 -> listfleet = listfleetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("listfleet", "Listfleet", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the Listfleet key never appeared, the read fails with a missing-property error after
        // the whole object has been consumed.
        return AircraftList(listfleet ?: throw Util.missingProperty("listfleet", "Listfleet", reader))
    }

    override fun toJson(writer: JsonWriter, value: AircraftList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Listfleet")
        listfleetAdapter.toJson(writer, value.listfleet)
        writer.endObject()
    }
}
