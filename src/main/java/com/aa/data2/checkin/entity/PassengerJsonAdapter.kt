/*
 * Converts Passenger objects to and from JSON objects that hold the two string fields id and
 * checkInStatus. Reading matches each name against a prebuilt options table, reads both values
 * with one shared String adapter, and builds the Passenger only after the object closes. Writing
 * emits both fields in a fixed order.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.util.Objects

class PassengerJsonAdapter(moshi: Moshi) : JsonAdapter<Passenger>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is id, 1 is checkInStatus, and
     * any other name gives -1.
     */
    private val options = JsonReader.Options.of(
            "id",
            "checkInStatus"
    )

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Passenger {

        var id: String? = null
        var checkInStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null comes back as null here, so it is rejected at once rather than
                    // later as a missing property.
                    id ?: throw Util.unexpectedNull(
                            "id", "id", reader
                    )
                }
                1 -> {
                    checkInStatus = stringAdapter.fromJson(reader)
                    checkInStatus ?: throw Util.unexpectedNull(
                            "checkInStatus", "checkInStatus",
                            reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field never seen is still null at this point and throws; a repeated key keeps the last
        // value read.
        return Passenger(
                id = id ?: throw Util.missingProperty(
                        "id", "id", reader
                ),
                checkInStatus = checkInStatus ?: throw Util.missingProperty(
                        "checkInStatus", "checkInStatus",
                        reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: Passenger?) {
        // A null value fails here; wrapping the adapter in nullSafe() is how nulls get written.
        Objects.requireNonNull<Passenger>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value!!.id)
        writer.name("checkInStatus")
        stringAdapter.toJson(writer, value.checkInStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Passenger)"
    }
}
