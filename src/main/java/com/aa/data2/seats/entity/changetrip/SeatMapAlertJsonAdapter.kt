/*
 * Moshi adapter that reads and writes SeatMapAlert as a JSON object with two optional string keys.
 * fromJson collects both values into locals, keeps the last value for a repeated key and skips any
 * other key. It builds the alert after endObject, so an empty object yields both fields null.
 * toJson always writes both names in the same order.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SeatMapAlertJsonAdapter(moshi: Moshi) : JsonAdapter<SeatMapAlert>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "alertMessageType")
    /**
     * One nullable adapter serves both fields, so a JSON null and a missing key both end up as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "message",
        )

    override fun fromJson(reader: JsonReader): SeatMapAlert {
        reader.beginObject()
        var message: String? = null
        var alertMessageType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    message = nullableStringAdapter.fromJson(reader)
                1 ->
                    alertMessageType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A name outside options gives -1; the name and its value must both be
                    // consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeatMapAlert(
            message = message,
            alertMessageType = alertMessageType,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatMapAlert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("alertMessageType")
        nullableStringAdapter.toJson(writer, value_.alertMessageType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatMapAlert)"
}
