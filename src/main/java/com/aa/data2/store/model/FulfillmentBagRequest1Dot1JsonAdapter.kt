/*
 * Maps FulfillmentBagRequest1Dot1 to and from a JSON object with a required products list and a
 * required payment. In both directions the nested values go to adapters looked up from Moshi when
 * this adapter is constructed. Unknown keys are skipped, while a null or missing property raises
 * an error.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FulfillmentBagRequest1Dot1JsonAdapter(moshi: Moshi) :
    JsonAdapter<FulfillmentBagRequest1Dot1>() {

    private val options: JsonReader.Options = JsonReader.Options.of("products", "payment")

    /**
     * The element type is kept through a parameterized type, so Moshi resolves an adapter for
     * BagProduct1Dot1 items rather than for untyped objects.
     */
    private val listOfBagProduct1Dot1Adapter: JsonAdapter<List<BagProduct1Dot1>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BagProduct1Dot1::class.java), emptySet(),
        "products"
    )

    private val paymentAdapter: JsonAdapter<Payment> = moshi.adapter(
        Payment::class.java, emptySet(),
        "payment"
    )

    /**
     * 48 is the exact length of the result: 21 for the prefix, 26 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("FulfillmentBagRequest1Dot1").append(')') }

    override fun fromJson(reader: JsonReader): FulfillmentBagRequest1Dot1 = reader.run {
        beginObject()
        var products: List<BagProduct1Dot1>? = null
        var payment: Payment? = null
        while (hasNext()) {
            when (selectName(options)) {
                // An empty list is accepted; only a JSON null for products is rejected.
                0 -> products = listOfBagProduct1Dot1Adapter.fromJson(reader) ?: throw unexpectedNull(
                        "products", "products", reader)
                1 -> payment = paymentAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "payment", "payment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Built only after the closing brace, so a payload without payment fails here even when
        // products parsed.
        FulfillmentBagRequest1Dot1(
                products = products ?: throw missingProperty("products", "products", reader),
                payment = payment ?: throw missingProperty("payment", "payment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FulfillmentBagRequest1Dot1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("products")
            // Each nested value is written by its own adapter in a fixed order, products first.
            listOfBagProduct1Dot1Adapter.toJson(writer, value_.products)
            name("payment")
            paymentAdapter.toJson(writer, value_.payment)
            endObject()
        }
    }
}
