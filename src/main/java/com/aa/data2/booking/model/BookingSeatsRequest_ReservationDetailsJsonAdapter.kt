/*
 * Reads and writes BookingSeatsRequest.ReservationDetails as a JSON object with one optional
 * "defaultReservation" string, and ignores any other key. fromJson records in a bit mask whether
 * that key appeared. If it did, the object is built through the ordinary constructor. If it did
 * not, a reflected defaults constructor is used so that the property's own default value applies.
 * toJson always emits the key.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookingSeatsRequest_ReservationDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookingSeatsRequest.ReservationDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("defaultReservation")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "defaultReservation")

    @Volatile
    private var constructorRef: Constructor<BookingSeatsRequest.ReservationDetails>? = null

    override fun toString(): String =
        buildString(
            capacity = 60,
        ) { append("GeneratedJsonAdapter(").append("BookingSeatsRequest.ReservationDetails").append(')') }

    override fun fromJson(reader: JsonReader): BookingSeatsRequest.ReservationDetails {
        var defaultReservation: String? = null
        // Bit 0 set means "not seen, use the default"; -1 has every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    defaultReservation = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 (0xfffffffe), and this happens even when the
                    // JSON value is null, so an explicit null is kept instead of being replaced by
                    // the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"defaultReservation":"x"} leaves mask0 at -2 and takes this branch, while {}
        // or only unknown keys leaves it at -1 and takes the reflection path.
        return if (mask0 == 0xfffffffe.toInt()) {
            BookingSeatsRequest.ReservationDetails(
                defaultReservation = defaultReservation,
            )
        } else {
            // The lookup normally runs once and is kept in the volatile field; concurrent first
            // calls may each look it up, and the later store simply overwrites the earlier one.
            val localConstructor: Constructor<BookingSeatsRequest.ReservationDetails> =
                this.constructorRef ?: BookingSeatsRequest.ReservationDetails::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, and mask0 tells the constructor which
            // arguments to replace with their defaults.
            localConstructor.newInstance(
                defaultReservation,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BookingSeatsRequest.ReservationDetails?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultReservation")
        nullableStringAdapter.toJson(writer, value_.defaultReservation)
        writer.endObject()
    }
}
