/*
 * Converts a CachedResList to and from a JSON object with two keys, reservationList and staleAt,
 * handing each value to an adapter that the given Moshi supplies at construction. Reading gathers
 * the fields in any order into nullable locals and skips unknown keys. It builds the result only
 * after the closing brace is consumed, so a missing or null field throws an exception that names
 * that field. Writing always emits reservationList before staleAt.
 */
package com.aa.data2.reservation

import com.aa.data2.entity.reservation.reservationlist.ReservationListResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CachedResListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CachedResList>() {
    /**
     * The order of these names matters: selectName returns 0 for reservationList and 1 for
     * staleAt, and the when branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reservationList",
        "staleAt")

    private val reservationListResponseAdapter: JsonAdapter<ReservationListResponse> =
        moshi.adapter(ReservationListResponse::class.java, emptySet(), "reservationList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "staleAt")

    override fun fromJson(reader: JsonReader): CachedResList {
        var reservationList: ReservationListResponse? = null
        var staleAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, each occurrence overwrites the last, so the
                // final value wins.
                0 -> reservationList = reservationListResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("reservationList", "reservationList", reader)
                1 -> staleAt = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("staleAt", "staleAt", reader)
                -1 -> {
                    // For input such as {"staleAt":5,"extra":true}, "extra" selects -1, and its
                    // name and value are both consumed so the loop moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CachedResList(
            reservationList = reservationList ?: throw
                    Util.missingProperty("reservationList", "reservationList", reader),
            staleAt = staleAt ?: throw Util.missingProperty("staleAt", "staleAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CachedResList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationList")
        reservationListResponseAdapter.toJson(writer, value_.reservationList)
        writer.name("staleAt")
        longAdapter.toJson(writer, value_.staleAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CachedResList)"
}
