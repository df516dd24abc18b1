/*
 * Converts BagProduct to and from JSON with Moshi. It reads productId as a string and hands
 * productDetails to a BagProductDetails adapter obtained from the same Moshi instance. Both keys
 * are required and must not be null, and unknown keys are skipped. Writing emits productId, then
 * productDetails.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BagProductJsonAdapter(moshi: Moshi) : JsonAdapter<BagProduct>() {
    /**
     * Indexes 0 and 1 here are the values matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    private val bagProductDetailsAdapter: JsonAdapter<BagProductDetails> =
        moshi.adapter(BagProductDetails::class.java, emptySet(), "productDetails")

    override fun fromJson(reader: JsonReader): BagProduct {
        var productId: String? = null
        var productDetails: BagProductDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                // A null productDetails value fails here; an absent key fails only after
                // endObject.
                1 -> productDetails = bagProductDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "productDetails",
                        "productDetails",
                        reader
                    )
                -1 -> {
                    // Skips both the unread name and its value, so unknown keys do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BagProduct(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productDetails = productDetails
                ?: throw Util.missingProperty("productDetails", "productDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BagProduct?) {
        // Nullable values must go through nullSafe(); passing null directly throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productDetails")
        bagProductDetailsAdapter.toJson(writer, value.productDetails)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(BagProduct)"
}
