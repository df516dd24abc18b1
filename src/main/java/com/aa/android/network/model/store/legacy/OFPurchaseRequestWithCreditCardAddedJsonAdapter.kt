/*
 * Reads and writes OFPurchaseRequestWithCreditCardAdded as a JSON object through Moshi. fromJson
 * matches each key against options and stores the value in a nullable local. Only after the object
 * closes does it check that all five fields arrived. toJson writes the five keys in a fixed order.
 * The card, string and list adapters are looked up once from the Moshi instance at construction
 * and reused for every call.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.CreditCardAdded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OFPurchaseRequestWithCreditCardAddedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OFPurchaseRequestWithCreditCardAdded>() {

    /**
     * Index order here must match the when branches in fromJson, payment 0 through offers 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment", "recordLocator",
            "emailId", "appMode", "offers")

    private val creditCardAddedAdapter: JsonAdapter<CreditCardAdded> =
            moshi.adapter(CreditCardAdded::class.java, emptySet(), "payment")

    /**
     * One String adapter serves recordLocator, emailId and appMode alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recordLocator")

    private val listOfOfferAdapter: JsonAdapter<List<Offer>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java),
                    emptySet(), "offers")

    override fun fromJson(reader: JsonReader): OFPurchaseRequestWithCreditCardAdded {
        reader.beginObject()
        var payment: CreditCardAdded? = null
        var recordLocator: String? = null
        var emailId: String? = null
        var appMode: String? = null
        var offers: List<Offer>? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    payment = creditCardAddedAdapter.fromJson(reader)
                    // An explicit JSON null throws at once, apart from the missing-field check
                    // after the loop.
                    if (payment == null) {
                        throw Util.unexpectedNull("payment", "payment", reader)
                    }
                }
                1 -> {
                    recordLocator = stringAdapter.fromJson(reader)
                    if (recordLocator == null) {
                        throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                    }
                }
                2 -> {
                    emailId = stringAdapter.fromJson(reader)
                    if (emailId == null) {
                        throw Util.unexpectedNull("emailId", "emailId", reader)
                    }
                }
                3 -> {
                    appMode = stringAdapter.fromJson(reader)
                    if (appMode == null) {
                        throw Util.unexpectedNull("appMode", "appMode", reader)
                    }
                }
                4 -> {
                    offers = listOfOfferAdapter.fromJson(reader)
                    if (offers == null) {
                        throw Util.unexpectedNull("offers", "offers", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName has not consumed the name, so skipName drops it before
                    // skipValue drops its value; unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after endObject, so an absent field throws
        // missingProperty, naming the first absent one in this order.
        reader.endObject()
        if (payment == null) {
            throw Util.missingProperty("payment", "payment", reader)
        }
        if (recordLocator == null) {
            throw Util.missingProperty("recordLocator", "recordLocator", reader)
        }
        if (emailId == null) {
            throw Util.missingProperty("emailId", "emailId", reader)
        }
        if (appMode == null) {
            throw Util.missingProperty("appMode", "appMode", reader)
        }
        if (offers == null) {
            throw Util.missingProperty("offers", "offers", reader)
        }
        return OFPurchaseRequestWithCreditCardAdded(
        payment, recordLocator, emailId, appMode, offers)
    }

    /**
     * A null value is rejected; callers needing null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OFPurchaseRequestWithCreditCardAdded?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment")
        creditCardAddedAdapter.toJson(writer, value_.payment)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("emailId")
        stringAdapter.toJson(writer, value_.emailId)
        writer.name("appMode")
        stringAdapter.toJson(writer, value_.appMode)
        writer.name("offers")
        listOfOfferAdapter.toJson(writer, value_.offers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OFPurchaseRequestWithCreditCardAdded)"
}
