/*
 * Reads and writes BagPurchaseRequestWithCreditCardAdded as JSON with Moshi. Each field type goes
 * to an adapter fetched once from the Moshi instance at construction. fromJson collects fields
 * into local nullables while scanning keys in any order, then builds the object. Required fields
 * are therefore checked twice: an explicit JSON null fails while reading, and an absent key fails
 * at construction. Only aadvantageNumber may be null or missing. toJson writes the six keys in a
 * fixed order.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.CreditCardAdded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BagPurchaseRequestWithCreditCardAddedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BagPurchaseRequestWithCreditCardAdded>() {

    /**
     * The indexes 0 to 5 that selectName returns follow this order and must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "payment",
                "recordLocator", "paxId", "aadvantageNumber", "confirmationEmail", "bagOfferIds")

    private val creditCardAddedAdapter: JsonAdapter<CreditCardAdded> =
            moshi.adapter(CreditCardAdded::class.java, emptySet(), "payment")

    /**
     * Reused for all three required String fields: recordLocator, paxId and confirmationEmail.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "recordLocator")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "aadvantageNumber")

    /**
     * Built from a parameterized List<String> type so that the element type is kept for
     * conversion.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "bagOfferIds")

    override fun fromJson(reader: JsonReader): BagPurchaseRequestWithCreditCardAdded {
        var payment: CreditCardAdded? = null
        var recordLocator: String? = null
        var paxId: String? = null
        var aadvantageNumber: String? = null
        var confirmationEmail: String? = null
        var bagOfferIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key that is present with the value null raises unexpectedNull, which names the
                // field and the reader's path.
                0 -> payment = this.creditCardAddedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payment", "payment", reader)
                1 -> recordLocator = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                2 -> paxId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paxId", "paxId", reader)
                // aadvantageNumber is the one field allowed to stay null, whether it is sent as
                // null or omitted.
                3 -> aadvantageNumber = this.nullableStringAdapter.fromJson(reader)
                4 -> confirmationEmail = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmationEmail", "confirmationEmail",
                                reader)
                5 -> bagOfferIds = this.listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bagOfferIds", "bagOfferIds", reader)
                -1 -> {
                    // An unknown key is dropped together with its value, so a nested object under
                    // that key is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here was never sent. For example, a body lacking "paxId"
        // throws missingProperty for paxId.
        return BagPurchaseRequestWithCreditCardAdded(
                payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
                recordLocator = recordLocator
                        ?: throw Util.missingProperty("recordLocator", "recordLocator", reader),
                paxId = paxId ?: throw Util.missingProperty("paxId", "paxId", reader),
                aadvantageNumber = aadvantageNumber,
                confirmationEmail = confirmationEmail
                        ?: throw Util.missingProperty("confirmationEmail", "confirmationEmail",
                            reader),
                bagOfferIds = bagOfferIds
                        ?: throw Util.missingProperty("bagOfferIds", "bagOfferIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BagPurchaseRequestWithCreditCardAdded?) {
        // Null values are rejected here; wrapping this adapter with nullSafe() writes them as JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment")
        this.creditCardAddedAdapter.toJson(writer, value_.payment)
        writer.name("recordLocator")
        this.stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("paxId")
        this.stringAdapter.toJson(writer, value_.paxId)
        writer.name("aadvantageNumber")
        this.nullableStringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.name("confirmationEmail")
        this.stringAdapter.toJson(writer, value_.confirmationEmail)
        writer.name("bagOfferIds")
        this.listOfStringAdapter.toJson(writer, value_.bagOfferIds)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BagPurchaseRequestWithCreditCardAdded)"
    }
}
