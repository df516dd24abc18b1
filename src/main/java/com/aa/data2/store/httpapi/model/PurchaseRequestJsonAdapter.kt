/*
 * Converts a PurchaseRequest to and from a JSON object with the keys products and payment, handing
 * the values to adapters built from the given Moshi instance. fromJson collects both values in a
 * single pass and constructs the request only after the object closes. Both keys are required and
 * neither may be null.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.Payment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseRequest>() {

    /**
     * The positions here must match the branches in fromJson: 0 is products and 1 is payment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "products",
        "payment"
    )

    /**
     * Asks Moshi for a List of Product whose type argument is a wildcard subtype of Object, which
     * matches the Product<*> element type of the field.
     */
    private val listOfProductOfNullableAnyAdapter: JsonAdapter<List<Product<*>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(Product::class.java, Types.subtypeOf(Any::class.java))
            ),
            emptySet(),
            "products"
        )

    private val paymentAdapter: JsonAdapter<Payment> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    /* ktlint-disable no-blank-line-before-rbrace */
    override fun fromJson(reader: JsonReader): PurchaseRequest {
        var products: List<Product<*>>? = null
        var payment: Payment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for products throws right away. An empty array is accepted and gives
                // an empty list.
                0 -> products =
                    (listOfProductOfNullableAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                        "products",
                        "products",
                        reader
                    ))
                // Unlike Purchase2Request, payment here rejects an explicit null.
                1 -> payment =
                    (paymentAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                        "payment",
                        "payment",
                        reader
                    ))
                else -> {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field still null at this point was never present in the JSON and raises
        // missingProperty, with products checked first.
        return PurchaseRequest(
            products = products ?: throw Util.missingProperty("products", "products", reader),
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
        )
    }
    /* ktlint-enable no-blank-line-before-rbrace */

    override fun toJson(writer: JsonWriter, value_: PurchaseRequest?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("products")
        // The whole list is written by the list adapter, which handles each Product element.
        listOfProductOfNullableAnyAdapter.toJson(writer, value_.products)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseRequest)"
    }
}
