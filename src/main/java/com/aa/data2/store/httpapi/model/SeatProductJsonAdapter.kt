/*
 * Reads and writes SeatProduct as a JSON object with the keys productId and productDetails. Each
 * value goes through a nested adapter that is taken from the Moshi instance at construction.
 * fromJson walks the object's keys once and matches each one against a prebuilt options table. It
 * keeps each known value in a local and skips any unknown key together with its value. A known key
 * holding JSON null fails at once, and a key that never appears fails after the object closes, so
 * both fields are required. toJson emits the two keys in a fixed order and rejects a null
 * SeatProduct.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SeatProductJsonAdapter(moshi: Moshi) : JsonAdapter<SeatProduct>() {
    /**
     * selectName returns the position in this list, 0 for productId and 1 for productDetails, and
     * the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "productId",
            "productDetails")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    private val seatProductDetailsAdapter: JsonAdapter<SeatProductDetails> =
            moshi.adapter(SeatProductDetails::class.java, emptySet(), "productDetails")

    override fun fromJson(reader: JsonReader): SeatProduct {
        reader.beginObject()
        var productId: String? = null
        var productDetails: SeatProductDetails? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                }
                1 -> {
                    productDetails = seatProductDetailsAdapter.fromJson(reader)
                    if (productDetails == null) {
                        throw Util.unexpectedNull("productDetails", "productDetails", reader)
                    }
                }
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, nested objects included, so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // By this point every non-null value has been checked, so only an absent key can still
        // throw here.
        var result = SeatProduct(
                productId
                        ?: throw Util.missingProperty("productId", "productId", reader),
                productDetails
                        ?: throw Util.missingProperty("productDetails", "productDetails", reader)
        )
        return  result
    }

    override fun toJson(writer: JsonWriter, value_: SeatProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productDetails")
        seatProductDetailsAdapter.toJson(writer, value_.productDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatProduct)"
}
