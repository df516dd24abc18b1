/*
 * Converts JSON objects with creditCard, billingAddress and paymentType members to and from
 * CreditCardAddedDetail. Each member's value is handed to an adapter obtained from the Moshi
 * instance given to the constructor. Reading collects the three values in local variables while
 * walking the object's names, and builds the result only once the whole object has been consumed.
 * Writing emits the three names in a fixed order.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NestedBlockDepth", "ReturnCount")
class CreditCardAddedDetailJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardAddedDetail>() {
    /**
     * The position of each name sets the index selectName returns below: 0 is creditCard, 1 is
     * billingAddress and 2 is paymentType, so reordering these strings without reordering the when
     * branches would mix up fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("creditCard", "billingAddress", "paymentType")

    /**
     * Nested values are delegated to whatever adapters the Moshi instance supplies for these
     * types.
     */
    private val creditCardAddedAdapter: JsonAdapter<CreditCardAdded> =
        moshi.adapter(CreditCardAdded::class.java, emptySet(), "creditCard")

    private val addressAdapter: JsonAdapter<Address> =
        moshi.adapter(Address::class.java, emptySet(), "billingAddress")

    private val paymentTypeAdapter: JsonAdapter<PaymentType> =
        moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

    override fun fromJson(reader: JsonReader): CreditCardAddedDetail {
        reader.beginObject()
        var creditCard: CreditCardAdded? = null
        var billingAddress: Address? = null
        var paymentType: PaymentType? = null

        while (reader.hasNext()) {
            // A name not in options yields -1, and a name that appears twice overwrites the
            // earlier value with the later one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once with unexpectedNull, unlike an
                    // absent member, which is only caught after the loop.
                    creditCard = creditCardAddedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "creditCard",
                        "creditCard",
                        reader
                    )
                }
                1 -> {
                    billingAddress = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "billingAddress",
                        "billingAddress",
                        reader
                    )
                }
                2 -> {
                    paymentType = paymentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentType",
                        "paymentType",
                        reader
                    )
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value, nested objects included, must both be skipped before the next
                    // hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required member that never appeared raises missingProperty; for input
        // {"creditCard":{...},"paymentType":{...}} this throws for billingAddress.
        return CreditCardAddedDetail(
            creditCard ?: throw Util.missingProperty("creditCard", "creditCard", reader),
            billingAddress ?: throw Util.missingProperty("billingAddress", "billingAddress", reader),
            paymentType ?: throw Util.missingProperty("paymentType", "paymentType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditCardAddedDetail?) {
        // Null is rejected rather than written as JSON null, so callers that need null support
        // must use the nullSafe() wrapper of this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creditCard")
        creditCardAddedAdapter.toJson(writer, value.creditCard)
        writer.name("billingAddress")
        addressAdapter.toJson(writer, value.billingAddress)
        writer.name("paymentType")
        paymentTypeAdapter.toJson(writer, value.paymentType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreditCardAddedDetail)"
    }
}
