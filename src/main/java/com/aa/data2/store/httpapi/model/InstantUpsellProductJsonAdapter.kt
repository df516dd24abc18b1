/*
 * Converts InstantUpsellProduct to and from a JSON object that holds productId and productDetails.
 * The nested details object goes to whatever InstantUpsellProductDetails adapter Moshi supplies.
 * fromJson accepts the two fields in any order, skips unknown names, and throws when either is
 * null or missing. toJson writes both in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantUpsellProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantUpsellProduct>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "productDetails"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * This adapter comes from Moshi, so the nested object is read and written with that adapter's
     * rules for null, missing and defaulted fields.
     */
    private val instantUpsellProductDetailsAdapter: JsonAdapter<InstantUpsellProductDetails> =
        moshi.adapter(InstantUpsellProductDetails::class.java, emptySet(), "productDetails")

    override fun toString(): String = "GeneratedJsonAdapter(InstantUpsellProduct)"

    override fun fromJson(reader: JsonReader): InstantUpsellProduct {
        var productId: String? = null
        var productDetails: InstantUpsellProductDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws unexpectedNull at once, while an absent
                // field throws missingProperty only after the whole object is read.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId",
                    "productId",
                    reader
                )
                1 -> productDetails = instantUpsellProductDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productDetails",
                    "productDetails",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither property has a default, so no mask or reflective constructor is needed and the
        // primary constructor is called directly.
        if (productId == null) throw Util.missingProperty("productId", "productId", reader)
        if (productDetails == null) throw Util.missingProperty("productDetails", "productDetails", reader)

        return InstantUpsellProduct(productId = productId, productDetails = productDetails)
    }

    /**
     * A null product throws NullPointerException; wrap with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, product: InstantUpsellProduct?) {
        if (product == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, product.productId)
        writer.name("productDetails")
        instantUpsellProductDetailsAdapter.toJson(writer, product.productDetails)
        writer.endObject()
    }
}
