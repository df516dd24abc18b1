/*
 * Maps a GuestReservations to a JSON object whose only key, reservationList, holds an array. The
 * list adapter comes from Moshi for List<GuestReservation>, so each element is handled by whatever
 * adapter Moshi resolves for GuestReservation. Unknown keys are skipped, and a null or absent
 * reservationList throws.
 */
package com.aa.data2.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GuestReservationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GuestReservations>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reservationList")

    /**
     * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
     * to type erasure.
     */
    private val listOfGuestReservationAdapter: JsonAdapter<List<GuestReservation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GuestReservation::class.java), emptySet(), "reservationList")

    override fun fromJson(reader: JsonReader): GuestReservations {
        var reservationList: List<GuestReservation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null is rejected
                // here.
                0 -> reservationList = listOfGuestReservationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("reservationList", "reservationList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GuestReservations(
            reservationList = reservationList ?: throw
                    Util.missingProperty("reservationList", "reservationList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GuestReservations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationList")
        listOfGuestReservationAdapter.toJson(writer, value_.reservationList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GuestReservations)"
}
