/*
 * Reads and writes CachedRes as a JSON object with reservation and staleAt fields, handing each
 * field to an adapter obtained from the Moshi instance. Reading accepts the fields in any order
 * and skips unknown ones. A null or absent field throws, so every CachedRes returned has both
 * values.
 */
package com.aa.data2.reservation

import com.aa.data2.entity.reservation.Reservation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CachedResJsonAdapter(moshi: Moshi) : JsonAdapter<CachedRes>() {
    /**
     * selectName returns this order: 0 for reservation, 1 for staleAt and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reservation", "staleAt")

    private val reservationAdapter: JsonAdapter<Reservation> = moshi.adapter(Reservation::class.java,
            emptySet(), "reservation")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "staleAt")

    override fun toString(): String = "GeneratedJsonAdapter(CachedRes)"

    override fun fromJson(reader: JsonReader): CachedRes {
        var reservation: Reservation? = null
        var staleAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reservation = reservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservation", "reservation", reader)
                1 -> staleAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staleAt", "staleAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after endObject. For example, an object holding only staleAt throws
        // missingProperty for reservation here.
        return CachedRes(
                reservation = reservation ?: throw Util.missingProperty("reservation", "reservation", reader),
                staleAt = staleAt ?: throw Util.missingProperty("staleAt", "staleAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CachedRes?) {
        // Null values are rejected; callers that need to write nulls wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservation")
        reservationAdapter.toJson(writer, value.reservation)
        writer.name("staleAt")
        longAdapter.toJson(writer, value.staleAt)
        writer.endObject()
    }

}
