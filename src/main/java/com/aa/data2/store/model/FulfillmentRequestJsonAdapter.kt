/*
 * Converts FulfillmentRequest to and from a JSON object with the keys multiPax, products and
 * payment, using Moshi. fromJson reads the keys in any order and matches each name against options
 * by its index. It skips any key it does not know. Each of the three keys must be present and
 * non-null. toJson writes all three keys in a fixed order through the same child adapters, which
 * the constructor builds once from the given Moshi instance.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class FulfillmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentRequest>() {

    /**
     * The index of each name here is the number that selectName returns in fromJson (0 is
     * multiPax, 2 is payment), so reordering these names also means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("multiPax", "products", "payment")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "multiPax")
    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
            "products")
    private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(Payment::class.java, emptySet(),
        "payment")

    override fun toString(): String {
        return "GeneratedJsonAdapter(FulfillmentRequest)"
    }

    /**
     * If a key appears twice, the later value overwrites the earlier one; a JSON null throws at
     * once, while an absent key throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): FulfillmentRequest {
        var multiPax: Boolean? = null
        var products: List<Product>? = null
        var payment: Payment? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value are consumed, so {"extra":1,"multiPax":true,...}
                    // still parses and the extra key is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> multiPax = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("multiPax", "multiPax", reader)
                1 -> products = listOfProductAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)
                2 -> payment = paymentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payment", "payment", reader)
            }
        }

        reader.endObject()

        val result = FulfillmentRequest(
            multiPax = multiPax ?: throw Util.missingProperty("multiPax", "multiPax", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentRequest?) {
        // A null value fails here with a NullPointerException, so the !! below cannot be reached
        // with null.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("multiPax")
        booleanAdapter.toJson(writer, value_!!.multiPax)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value_.products)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.endObject()
    }
}
