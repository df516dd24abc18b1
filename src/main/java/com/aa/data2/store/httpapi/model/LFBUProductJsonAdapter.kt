/*
 * Converts LFBUProduct objects to and from JSON objects with the keys productId and
 * productDetails, handing each value to an adapter obtained from the supplied Moshi instance.
 * fromJson reads the object's keys in a single pass, matching each against a prebuilt options
 * table. It builds the product only after the closing brace, so both keys are required and neither
 * may be JSON null. toJson writes both keys in a fixed order and throws on a null product instead
 * of writing null.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LFBUProductJsonAdapter(moshi: Moshi) : JsonAdapter<LFBUProduct>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    private val lFBUProductDetailsAdapter: JsonAdapter<LFBUProductDetails> =
            moshi.adapter(LFBUProductDetails::class.java, emptySet(), "productDetails")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LFBUProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): LFBUProduct {
        var productId: String? = null
        var productDetails: LFBUProductDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for productId, 1 for productDetails and -1 for any other key; a
            // key repeated in the input overwrites its earlier value.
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
        // A key that never appeared leaves its local null, which is reported here as a missing
        // property, distinct from the unexpected-null error raised inside the loop.
        return LFBUProduct(productId
                ?: throw Util.missingProperty("productId", "productId", reader),
                productDetails
                        ?: throw Util.missingProperty("productDetails", "productDetails", reader))
    }

    override fun toJson(writer: JsonWriter, value: LFBUProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productDetails")
        lFBUProductDetailsAdapter.toJson(writer, value.productDetails)
        writer.endObject()
    }
}
