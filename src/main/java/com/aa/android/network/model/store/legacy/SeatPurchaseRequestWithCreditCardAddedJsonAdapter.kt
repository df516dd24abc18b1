/*
 * Converts SeatPurchaseRequestWithCreditCardAdded to and from a JSON object with Moshi, one key
 * per constructor property. Reading collects each recognized key into a nullable local and builds
 * the data class only after the object closes. Writing emits all five keys in a fixed order. The
 * three String properties share one string adapter, while payment and the traveler list get their
 * own delegates, resolved from the Moshi instance when the adapter is built.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.CreditCardAdded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeatPurchaseRequestWithCreditCardAddedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatPurchaseRequestWithCreditCardAdded>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson: 0 payment, 1
     * selectedPaxProducts, 2 recordLocator, 3 confirmationEmail, 4 appMode. Reordering these names
     * without reordering the when branches would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment", "selectedPaxProducts",
        "recordLocator", "confirmationEmail", "appMode")

    private val creditCardAddedAdapter: JsonAdapter<CreditCardAdded> =
        moshi.adapter(CreditCardAdded::class.java, emptySet(), "payment")

    /**
     * Built from a parameterized MutableList type so that Moshi supplies a list adapter whose
     * elements are decoded as SeatPurchaseRequestTravelerProducts.
     */
    private val listOfSeatPurchaseRequestTravelerProductsAdapter: JsonAdapter<MutableList<SeatPurchaseRequestTravelerProducts>>
            = moshi.adapter(Types.newParameterizedType(MutableList::class.java, SeatPurchaseRequestTravelerProducts::class.java),
        emptySet(), "selectedPaxProducts")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "recordLocator")

    /**
     * Each local starts null so that an absent key can be detected after the loop, while an
     * explicit JSON null fails at once through unexpectedNull. If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): SeatPurchaseRequestWithCreditCardAdded {
        var payment: CreditCardAdded? = null
        var selectedPaxProducts: MutableList<SeatPurchaseRequestTravelerProducts>? = null
        var recordLocator: String? = null
        var confirmationEmail: String? = null
        var appMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payment = creditCardAddedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payment", "payment", reader)

                1 -> selectedPaxProducts = listOfSeatPurchaseRequestTravelerProductsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedPaxProducts", "selectedPaxProducts", reader)

                2 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)

                3 -> confirmationEmail = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmationEmail", "confirmationEmail", reader)

                4 -> appMode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appMode", "appMode", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties are required, and the first one still null throws missingProperty.
        // For example, an object holding only payment and recordLocator fails on
        // selectedPaxProducts.
        return SeatPurchaseRequestWithCreditCardAdded(
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader),
            selectedPaxProducts = selectedPaxProducts ?: throw Util.missingProperty("selectedPaxProducts",
                "selectedPaxProducts", reader),
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
                "recordLocator", reader),
            confirmationEmail = confirmationEmail ?: throw Util.missingProperty("confirmationEmail",
                "confirmationEmail", reader),
            appMode = appMode ?: throw Util.missingProperty("appMode", "appMode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SeatPurchaseRequestWithCreditCardAdded?) {
        // A null request throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment")
        creditCardAddedAdapter.toJson(writer, value.payment)
        writer.name("selectedPaxProducts")
        listOfSeatPurchaseRequestTravelerProductsAdapter.toJson(writer, value.selectedPaxProducts)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("confirmationEmail")
        stringAdapter.toJson(writer, value.confirmationEmail)
        writer.name("appMode")
        stringAdapter.toJson(writer, value.appMode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeatPurchaseRequestWithCreditCardAdded)"
    }
}
