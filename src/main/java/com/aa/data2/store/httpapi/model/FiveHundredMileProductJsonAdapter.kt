/*
 * Converts between JSON objects and FiveHundredMileProduct with Moshi, using adapters taken from
 * the Moshi instance at construction for the productId string and the productDetails object.
 * Reading accepts the two keys in any order and builds the product only after the object closes.
 * Writing emits both names in a fixed order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveHundredMileProductJsonAdapter(moshi: Moshi) : JsonAdapter<FiveHundredMileProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "productId")
    private val fiveHundredMileProductDetailsAdapter: JsonAdapter<FiveHundredMileProductDetails> =
        moshi.adapter(FiveHundredMileProductDetails::class.java, emptySet(), "productDetails")
    override fun fromJson(reader: JsonReader): FiveHundredMileProduct {
        var productId: String? = null
        var productDetails: FiveHundredMileProductDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, so cases 0 and 1 must
            // stay in the order given to Options.of. A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> productId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> productDetails = this.fiveHundredMileProductDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productDetails", "productDetails", reader)
                -1 -> {
                    // Unknown keys return -1, and their names and whole values are skipped, so
                    // extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null has already thrown unexpectedNull above, while an absent key
        // arrives here as null and throws missingProperty.
        return FiveHundredMileProduct(productId
            ?: throw Util.missingProperty("productId", "productId", reader), productDetails
            ?: throw Util.missingProperty("productDetails", "productDetails", reader))
    }

    override fun toJson(writer: JsonWriter, value: FiveHundredMileProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        this.stringAdapter.toJson(writer, value.productId)
        writer.name("productDetails")
        this.fiveHundredMileProductDetailsAdapter.toJson(writer, value.productDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FiveHundredMileProduct)"
}
