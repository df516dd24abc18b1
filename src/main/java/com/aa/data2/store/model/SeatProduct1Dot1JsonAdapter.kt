/*
 * Converts SeatProduct1Dot1 values to and from JSON. Unlike Product, productType goes through the
 * ProductType enum adapter and productDetails through a SeatProductDetail adapter, both supplied
 * by Moshi. fromJson matches keys by index and skips unknown names. It throws Util.unexpectedNull
 * as soon as a known key holds null, and throws Util.missingProperty after endObject for any key
 * that never appeared. If a key repeats, the last value wins. toJson writes productId, productType
 * and productDetails in that order, each through the same adapter used for reading.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SeatProduct1Dot1].
 */
class SeatProduct1Dot1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeatProduct1Dot1>() {
    /**
     * Index 0 is productId, 1 is productType and 2 is productDetails; every other key yields -1
     * and is skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "productId",
            "productType",
            "productDetails",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "productId",
        )

    /**
     * With Moshi's default enum handling, the JSON string must match a constant name such as Bag
     * or Seat, or reading fails.
     */
    private val productTypeAdapter: JsonAdapter<ProductType> =
        moshi.adapter(
            ProductType::class.java,
            emptySet(),
            "productType",
        )

    /**
     * The nested details are read and written by whatever adapter this Moshi instance resolves for
     * SeatProductDetail.
     */
    private val seatProductDetailAdapter: JsonAdapter<SeatProductDetail> =
        moshi.adapter(
            SeatProductDetail::class.java,
            emptySet(),
            "productDetails",
        )

    override fun fromJson(reader: JsonReader): SeatProduct1Dot1 {
        var productId: String? = null
        var productType: ProductType? = null
        var productDetails: SeatProductDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    productId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productId",
                            "productId",
                            reader,
                        )
                1 ->
                    productType =
                        productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productType",
                            "productType",
                            reader,
                        )
                // A null productDetails value throws here, while an absent key is caught only
                // after the loop.
                2 ->
                    productDetails =
                        seatProductDetailAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("productDetails", "productDetails", reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // skipValue discards the entire value, including any nested structure, so the
                    // reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // The object must be fully closed before the required-field checks below, so each one sees
        // the final value of its key.
        reader.endObject()
        return SeatProduct1Dot1(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
            productDetails = productDetails ?: throw Util.missingProperty("productDetails", "productDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatProduct1Dot1?) {
        // Null input is rejected, so callers must wrap this adapter with nullSafe() to write a
        // null SeatProduct1Dot1.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productType")
        productTypeAdapter.toJson(writer, value_.productType)
        writer.name("productDetails")
        seatProductDetailAdapter.toJson(writer, value_.productDetails)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the result's length: a 21-character prefix, 16 characters for
     * SeatProduct1Dot1 and a closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SeatProduct1Dot1").append(')')
    }
}
