/*
 * Converts SDFCProduct to and from a JSON object with the keys productId and productDetails. The
 * nested details object goes through the SDFCProductDetails adapter fetched from Moshi, and
 * productId uses a String adapter. fromJson accepts the keys in any order and checks for absent
 * ones only after the object closes, while toJson always writes productId first.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SDFCProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SDFCProduct>() {
    /**
     * Index 0 maps to productId and index 1 maps to productDetails in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "productDetails")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "productId")

    private val sDFCProductDetailsAdapter: JsonAdapter<SDFCProductDetails> =
        moshi.adapter(SDFCProductDetails::class.java, emptySet(), "productDetails")

    @Volatile
    private var constructorRef: Constructor<SDFCProduct>? = null

    override fun fromJson(reader: JsonReader): SDFCProduct {
        var productId: String? = null
        var productDetails: SDFCProductDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls throw here straight away rather than waiting for the
                // missing-property check.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "productId", reader)
                1 -> productDetails = sDFCProductDetailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productDetails", "productDetails", reader)
                -1 -> {
                    // Unrecognized keys, for example a stray "price", are skipped as a name and
                    // value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only productId was present, this throws a missing-property error naming
        // productDetails.
        return SDFCProduct(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            productDetails = productDetails ?: throw Util.missingProperty("productDetails", "productDetails",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SDFCProduct?) {
        // A null value throws, so callers that need nulls must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("productDetails")
        sDFCProductDetailsAdapter.toJson(writer, value.productDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SDFCProduct)"
}
