/*
 * Converts Product values to and from JSON, where productId and productType are strings and
 * productDetails is a nested object. fromJson walks the object key by key and skips unknown names.
 * An explicit JSON null for a known key throws at once through Util.unexpectedNull. A key that
 * never appears is only detected after endObject, when Util.missingProperty is thrown. If a key
 * repeats, the last value wins. toJson writes the three keys in a fixed order and delegates the
 * nested value to whatever ProductDetail adapter the Moshi instance supplies.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Product].
 */
class ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Product>() {
    /**
     * selectName returns each name's position in this list, which the when branches in fromJson
     * match on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "productId",
            "productType",
            "productDetails",
        )

    /**
     * This single non-null String adapter reads and writes both productId and productType.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "productId",
        )

    private val productDetailAdapter: JsonAdapter<ProductDetail> =
        moshi.adapter(
            ProductDetail::class.java,
            emptySet(),
            "productDetails",
        )

    override fun fromJson(reader: JsonReader): Product {
        var productId: String? = null
        var productType: String? = null
        var productDetails: ProductDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with the key's name, rather than being reported later as
                // missing.
                0 ->
                    productId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productId",
                            "productId",
                            reader,
                        )
                1 ->
                    productType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "productType",
                            "productType",
                            reader,
                        )
                2 ->
                    productDetails =
                        productDetailAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull("productDetails", "productDetails", reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-key checks below run only after the whole object has been consumed, so a
        // missing field is reported at the end of the object.
        reader.endObject()
        return Product(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
            productDetails = productDetails ?: throw Util.missingProperty("productDetails", "productDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Product?) {
        // This adapter is not null-safe by itself; a null Product can only be written through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("productType")
        stringAdapter.toJson(writer, value_.productType)
        writer.name("productDetails")
        productDetailAdapter.toJson(writer, value_.productDetails)
        writer.endObject()
    }

    /**
     * The capacity of 29 is the exact length of the result: 21 characters for the prefix, 7 for
     * Product and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }
}
