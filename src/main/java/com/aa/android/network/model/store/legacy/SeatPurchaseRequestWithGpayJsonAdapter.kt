/*
 * Converts SeatPurchaseRequestWithGpay to and from a JSON object with six required keys. fromJson
 * accepts keys in any order, matches each name against the options table by index, and hands the
 * value to a nested adapter obtained once from the Moshi instance at construction. The object is
 * built only after the whole JSON object is consumed. toJson writes the same six keys in a fixed
 * order through the same nested adapters.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.GooglePayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SeatPurchaseRequestWithGpayJsonAdapter(moshi: Moshi) : JsonAdapter<SeatPurchaseRequestWithGpay>() {

    /**
     * Position in this list is the index returned by selectName and must match the when branches
     * in fromJson: 0 is wallet and 5 is appMode. Reordering names without the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wallet",
        "aadvantageNumber",
        "selectedPaxProducts",
        "recordLocator",
        "confirmationEmail",
        "appMode")

    private val googlePaymentAdapter: JsonAdapter<GooglePayment> = moshi.adapter(GooglePayment::class.java, emptySet(), "wallet")

    /**
     * This single String adapter reads and writes all four string properties, not just
     * aadvantageNumber.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "aadvantageNumber")

    /**
     * The list adapter is requested for a MutableList parameterized type but is held as a
     * read-only List.
     */
    private val listOfSeatPurchaseRequestTravelerProductsAdapter: JsonAdapter<List<SeatPurchaseRequestTravelerProducts>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, SeatPurchaseRequestTravelerProducts::class.java), emptySet(), "selectedPaxProducts")

    override fun fromJson(reader: JsonReader): SeatPurchaseRequestWithGpay {
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared.
        var wallet: GooglePayment? = null
        var aadvantageNumber: String? = null
        var selectedPaxProducts: List<SeatPurchaseRequestTravelerProducts>? = null
        var recordLocator: String? = null
        var confirmationEmail: String? = null
        var appMode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, unlike an absent key,
                    // which fails later with missingProperty. A repeated key overwrites the
                    // earlier value, so the last one wins.
                    wallet = googlePaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wallet", "wallet",
                        reader)
                }
                1 -> {
                    aadvantageNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "aadvantageNumber",
                        "aadvantageNumber",
                        reader
                    )
                }
                2 -> {
                    selectedPaxProducts = listOfSeatPurchaseRequestTravelerProductsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectedPaxProducts",
                        "selectedPaxProducts",
                        reader
                    )
                }
                3 -> {
                    recordLocator = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recordLocator",
                        "recordLocator",
                        reader
                    )
                }
                4 -> {
                    confirmationEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "confirmationEmail",
                        "confirmationEmail",
                        reader
                    )
                }
                5 -> {
                    appMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appMode", "appMode",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Checks for required fields run only after endObject, so every key is read before any
        // missing one is reported.
        reader.endObject()
        // The elvis checks run in argument order, so only the first absent field is reported. For
        // example, an object holding only wallet fails on aadvantageNumber.
        var result: SeatPurchaseRequestWithGpay = SeatPurchaseRequestWithGpay(wallet = wallet ?: throw Util.missingProperty(
            "wallet",
            "wallet",
            reader)
        , aadvantageNumber = aadvantageNumber ?: throw Util.missingProperty("aadvantageNumber", "aadvantageNumber",
            reader)
        , selectedPaxProducts = selectedPaxProducts ?: throw Util.missingProperty("selectedPaxProducts",
            "selectedPaxProducts",
            reader)
        , recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator", "recordLocator",
            reader)
        , confirmationEmail = confirmationEmail ?: throw Util.missingProperty("confirmationEmail",
            "confirmationEmail",
            reader)
        , appMode = appMode ?: throw Util.missingProperty("appMode",
            "appMode",
            reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: SeatPurchaseRequestWithGpay?) {
        if (value==null) {
            // Null is rejected outright; nullable values need this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallet")
        // Output key order is fixed regardless of input order, and unknown keys skipped while
        // reading are not written back.
        googlePaymentAdapter.toJson(writer, value.wallet)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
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
        return "GeneratedJsonAdapter(" + "SeatPurchaseRequestWithGpay" + ")"
    }
}
