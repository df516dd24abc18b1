/*
 * Converts SeatPurchaseRequestProductDetail to and from JSON through Moshi adapters resolved once
 * from the given Moshi instance. fromJson matches names against a fixed option list, keeps the
 * last value seen for each field and tracks in a bit mask whether oldSeatNo appeared. The mask
 * picks between the plain constructor and a cached reflective default-arguments constructor.
 * toJson writes all four fields in declaration order.
 */
package com.aa.android.network.model.store.legacy

import com.aa.data2.store.httpapi.model.FlightProductDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SeatPurchaseRequestProductDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatPurchaseRequestProductDetail>() {

    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * oldSeatNo through 3 for flights, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("oldSeatNo", "newSeatNo", "seatPriceGroupId", "flights")

    /**
     * Shared by oldSeatNo and newSeatNo; a JSON null read through it is turned into an error by
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "oldSeatNo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "seatPriceGroupId")

    private val listOfFlightProductDetailAdapter: JsonAdapter<List<FlightProductDetail>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FlightProductDetail::class.java),
            emptySet(),
            "flights"
        )

    /**
     * Handle to the default-arguments constructor, looked up on the first decode lacking oldSeatNo
     * and reused afterwards; concurrent first calls may each look it up, and any stored one works.
     */
    @Volatile
    private var constructorRef: Constructor<SeatPurchaseRequestProductDetail>? = null

    override fun fromJson(reader: JsonReader): SeatPurchaseRequestProductDetail {
        var oldSeatNo: String? = null
        var newSeatNo: String? = null
        var seatPriceGroupId: String? = null
        var flights: List<FlightProductDetail>? = null

        // All 32 bits start set and only bit 0 is ever cleared, when oldSeatNo is read, so the
        // mask ends as -1 when oldSeatNo is absent or -2 (0xfffffffe) when it is present.
        var mask = 0xffff_ffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, nested objects included, are skipped so
                    // extra fields do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    oldSeatNo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "oldSeatNo",
                            "oldSeatNo",
                            reader
                        )
                    // Cleared only after a non-null value is assigned, which is what lets the
                    // present branch cast oldSeatNo to String.
                    mask = mask and 0xffff_fffe.toInt()
                }

                1 -> {
                    newSeatNo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "newSeatNo",
                            "newSeatNo",
                            reader
                        )
                }

                2 -> {
                    seatPriceGroupId = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    flights = listOfFlightProductDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "flights",
                            "flights",
                            reader
                        )
                }
            }
        }
        reader.endObject()

        // Is oldSeatNo present?
        if (mask == -0x2) {
            // Every property with a default was supplied, so the ordinary constructor is called
            // directly without reflection.
            return SeatPurchaseRequestProductDetail(
                oldSeatNo = oldSeatNo as String,
                newSeatNo = newSeatNo
                    ?: throw Util.missingProperty("newSeatNo", "newSeatNo", reader),
                seatPriceGroupId = seatPriceGroupId,
                flights = flights
                    ?: throw Util.missingProperty("flights", "flights", reader)
            )
        } else {
            // oldSeatNo is absent
            val localConstructor: Constructor<SeatPurchaseRequestProductDetail> =
                this.constructorRef
                    ?: SeatPurchaseRequestProductDetail::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // Bit 0 still set in mask tells the synthetic constructor to ignore the null passed
            // for oldSeatNo and use its default empty string; the trailing null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                oldSeatNo,
                newSeatNo ?: throw Util.missingProperty("newSeatNo", "newSeatNo", reader),
                seatPriceGroupId,
                flights ?: throw Util.missingProperty("flights", "flights", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, detail: SeatPurchaseRequestProductDetail?) {
        if (detail == null) {
            // Only non-null values can be written; callers holding a possibly null detail must
            // wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldSeatNo")
        stringAdapter.toJson(writer, detail.oldSeatNo)
        writer.name("newSeatNo")
        stringAdapter.toJson(writer, detail.newSeatNo)
        writer.name("seatPriceGroupId")
        nullableStringAdapter.toJson(writer, detail.seatPriceGroupId)
        writer.name("flights")
        listOfFlightProductDetailAdapter.toJson(writer, detail.flights)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SeatPurchaseRequestProductDetail").append(')')
    }
}
