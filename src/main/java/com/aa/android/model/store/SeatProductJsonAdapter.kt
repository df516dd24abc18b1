/*
 * Converts SeatProduct to and from a JSON object with the keys productId and productDetails.
 * Parsing walks the object once, matches names through the shared options table, and hands each
 * value to the String or SeatProductDetails adapter taken from Moshi at construction. Both fields
 * are required and non-null, so reading throws on a null value or a missing key. Writing expects a
 * non-null SeatProduct.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class SeatProductJsonAdapter(moshi: Moshi) : JsonAdapter<SeatProduct>() {
    /**
     * The index order here fixes the case numbers in fromJson: 0 is productId and 1 is
     * productDetails, so reordering these names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    private val seatProductDetailsAdapter: JsonAdapter<SeatProductDetails> =
            moshi.adapter(SeatProductDetails::class.java, emptySet(), "productDetails")

    @Volatile
    private var constructorRef: Constructor<SeatProduct>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeatProduct)"
    }

    override fun fromJson(reader: JsonReader): SeatProduct {
        reader.beginObject()
        var productId: String? = null
        var productDetails: SeatProductDetails? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, which sends unknown keys to the
            // skip branch; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "productId", reader)
                }
                1 -> {
                    productDetails = seatProductDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDetails", "productDetails", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only after endObject, so an object such as {"productId":"x"}
        // fails here rather than inside the loop.
        return SeatProduct(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                productDetails = productDetails ?: throw Util.missingProperty("productDetails",
                        "productDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeatProduct?) {
        // A null value fails here; wrapping this adapter with nullSafe() writes JSON null instead.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_!!.productId)
        writer.name("productDetails")
        seatProductDetailsAdapter.toJson(writer, value_.productDetails)
        writer.endObject()
    }
}
