/*
 * Reads and writes LFBUProduct as a JSON object with productId and productDetails, handing the
 * details object to an adapter for LFBUProductDetails obtained from the same Moshi. totalCost
 * never appears in either direction, so every parsed product gets the constructor default of zero.
 * Missing or null fields throw, and unknown names are skipped.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LFBUProductJsonAdapter(moshi: Moshi) : JsonAdapter<LFBUProduct>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    private val lFBUProductDetailsAdapter: JsonAdapter<LFBUProductDetails> =
        moshi.adapter(LFBUProductDetails::class.java,
                emptySet(), "productDetails")

    @Volatile
    private var constructorRef: Constructor<LFBUProduct>? = null

    override fun fromJson(reader: JsonReader): LFBUProduct {
        var productId: String? = null
        var productDetails: LFBUProductDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is productId and 1 is productDetails; -1 is any other name, and both its
            // name and its value are skipped so the reader stays aligned on the next entry.
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                1 -> productDetails = lFBUProductDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productDetails",
                    "productDetails", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // totalCost is not passed, so the default BigDecimal.ZERO applies; for example,
        // {"productId":"x","productDetails":{...}} yields totalCost 0.
        return LFBUProduct(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                productDetails = productDetails ?: throw Util.missingProperty("productDetails",
                    "productDetails", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LFBUProduct?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productDetails")
        // Output order is fixed as productId then productDetails, and any totalCost set on the
        // value is dropped.
        lFBUProductDetailsAdapter.toJson(writer, value.productDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LFBUProduct)"
}
