/*
 * Converts a Purchase2Request to and from a JSON object with the keys cartId and payment, handing
 * each value to an adapter taken from the Moshi instance passed in. fromJson reads the object in
 * one pass, matches keys by their position in options, and builds the request only after the
 * object closes. toJson always writes the two keys in the same order.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.Payment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Purchase2RequestJsonAdapter(moshi: Moshi) : JsonAdapter<Purchase2Request>() {

    /**
     * The positions here must match the branches in fromJson: 0 is cartId and 1 is payment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cartId",
        "payment"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cartId")

    private val nullablePaymentAdapter: JsonAdapter<Payment> =
        moshi.adapter(Payment::class.java, emptySet(), "payment")

    /* ktlint-disable no-blank-line-before-rbrace */
    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): Purchase2Request {
        var cartId: String? = null
        var payment: Payment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for cartId fails at once, through unexpectedNull, rather
                // than at the final missing-key check.
                0 -> cartId =
                    (stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                        "cartId",
                        "cartId",
                        reader
                    ))
                // A null or absent payment leaves the field null. If the key appears twice, the
                // last value wins.
                1 -> payment =
                    nullablePaymentAdapter.fromJson(reader)
                else -> {
                    // Unrecognised keys are skipped along with their values, so extra fields in
                    // the payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when the object had no cartId key at all.
        return Purchase2Request(
            cartId = cartId ?: throw Util.missingProperty("cartId", "cartId", reader),
            payment = payment
        )
    }
    /* ktlint-enable no-blank-line-before-rbrace */

    override fun toJson(writer: JsonWriter, value_: Purchase2Request?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("cartId")
        stringAdapter.toJson(writer, value_.cartId)
        writer.name("payment")
        nullablePaymentAdapter.toJson(writer, value_.payment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Purchase2Request)"
}
