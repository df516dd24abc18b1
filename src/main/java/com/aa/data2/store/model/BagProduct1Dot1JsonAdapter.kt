/*
 * Reads and writes BagProduct1Dot1 as a JSON object with productId, productType and
 * productDetails, and all three are required. Each field has its own delegate adapter, taken from
 * the Moshi instance at construction. So productType and productDetails are parsed by whatever
 * adapters Moshi resolves for ProductType and BagsProductDetail. Parsing collects values in any
 * key order and checks that the object is complete only after it ends.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BagProduct1Dot1JsonAdapter(moshi: Moshi) : JsonAdapter<BagProduct1Dot1>() {
    /**
     * The position of each name here is the number selectName returns, so reordering it means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "productType",
        "productDetails"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "productId"
    )

    private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter<ProductType>(
        ProductType::class.java,
        emptySet(),
        "productType"
    )

    /**
     * Each nested productDetails object is handed whole to this delegate, so the BagsProductDetail
     * parsing rules apply inside it.
     */
    private val bagsProductDetailAdapter: JsonAdapter<BagsProductDetail> =
        moshi.adapter<BagsProductDetail>(
            BagsProductDetail::class.java,
            emptySet(),
            "productDetails"
        )

    /**
     * 37 is 21 for "GeneratedJsonAdapter(", plus 15 for "BagProduct1Dot1", plus 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BagProduct1Dot1").append(')')
    }

    override fun fromJson(reader: JsonReader): BagProduct1Dot1 {
        var productId: String? = null
        var productType: ProductType? = null
        var productDetails: BagsProductDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left on
                    // an unread value when the loop continues.
                    reader.skipValue()
                }
                0 -> {
                    productId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "productId", reader)
                }
                1 -> {
                    // An explicit JSON null for productType is rejected here at once, rather than
                    // being left for the missing-key check.
                    productType = this.productTypeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productType", "productType", reader)
                }
                2 -> {
                    productDetails = this.bagsProductDetailAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("productDetails", "productDetails", reader)
                }
            }
        }
        reader.endObject()
        // For input such as {"productId":"x","productType":...} with no productDetails key,
        // construction throws missingProperty naming productDetails.
        return BagProduct1Dot1(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productType = productType ?: throw Util.missingProperty("productType",
                    "productType", reader),
            productDetails = productDetails ?: throw Util.missingProperty("productDetails",
                    "productDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BagProduct1Dot1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same fixed order as the options, whatever order the input used.
        writer.beginObject()
        writer.name("productId")
        this.stringAdapter.toJson(writer, value.productId)
        writer.name("productType")
        this.productTypeAdapter.toJson(writer, value.productType)
        writer.name("productDetails")
        this.bagsProductDetailAdapter.toJson(writer, value.productDetails)
        writer.endObject()
    }
}
