/*
 * Converts SDFCProduct to and from a JSON object that holds "productId" and a nested
 * "productDetails" object. The nested object is read and written by the adapter Moshi supplies for
 * SDFCProductDetails, so a product is built only if both levels succeed. Values wait in nullable
 * locals until the closing brace, which lets the keys arrive in any order.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class SDFCProductJsonAdapter(moshi: Moshi) : JsonAdapter<SDFCProduct>() {

    /**
     * Index 0 maps to productId and 1 to productDetails; keys outside this list select -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "productId")
    private val sDFCProductDetailsAdapter: JsonAdapter<SDFCProductDetails> = moshi.adapter<SDFCProductDetails>(SDFCProductDetails::class.java, emptySet(), "productDetails")

    override fun fromJson(reader: JsonReader): SDFCProduct {
        var productId: String? = null
        var productDetails: SDFCProductDetails? = null
        reader.beginObject()
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "productId", reader)

                1 -> productDetails = sDFCProductDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productDetails", "productDetails", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value, including any nested array or object,
                    // keeps the reader positioned on the next key.
                    reader.skipValue()
                }
            }
        reader.endObject()

        // Example: {"productId":"x"} is read without error up to this point, then throws because
        // productDetails never appeared.
        return SDFCProduct(productId
            ?: throw Util.missingProperty("productId", "productId", reader), productDetails
            ?: throw Util.missingProperty("productDetails", "productDetails", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, product: SDFCProduct?) {
        if (product == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, product.productId)
        writer.name("productDetails")
        sDFCProductDetailsAdapter.toJson(writer, product.productDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SDFCProduct)"
}
