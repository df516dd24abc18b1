/*
 * Converts SeatPurchaseRequestWithStoredCreditCard to and from a JSON object with seven keys: six
 * strings and one list of SeatPurchaseRequestTravelerProducts. fromJson matches each incoming key
 * against the options table and decodes its value with the shared string adapter or the list
 * adapter. It holds each value in a local variable until the object ends, and builds the object
 * only after that, so every key must appear with a non-null value. toJson writes the same seven
 * keys in a fixed order through the same two adapters.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION", "NAME_SHADOWING", "ktlint")
public class SeatPurchaseRequestWithStoredCreditCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SeatPurchaseRequestWithStoredCreditCard>() {
    /**
     * The order of these names sets the index that selectName returns and that the branches in
     * fromJson test: last4 is 0 and appMode is 6. Adding or reordering a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "last4",
        "storedCardId",
        "aadvantageNumber",
        "selectedPaxProducts",
        "recordLocator",
        "confirmationEmail",
        "appMode",
    )

    /**
     * All six string keys share this one String adapter, in both fromJson and toJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "last4",
    )

    /**
     * This adapter is built from the parameterized List<SeatPurchaseRequestTravelerProducts> type,
     * so Moshi decodes each element with its adapter for SeatPurchaseRequestTravelerProducts.
     */
    private val listOfSeatPurchaseRequestTravelerProductsAdapter:
        JsonAdapter<List<SeatPurchaseRequestTravelerProducts>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SeatPurchaseRequestTravelerProducts::class.java,
            ),
            emptySet(),
            "selectedPaxProducts",
        )

    override fun fromJson(reader: JsonReader): SeatPurchaseRequestWithStoredCreditCard {
        // Each local starts as null and stays null until its key is read, which is how the end of
        // fromJson detects a missing key.
        var last4: String? = null
        var storedCardId: String? = null
        var aadvantageNumber: String? = null
        var selectedPaxProducts: List<SeatPurchaseRequestTravelerProducts>? = null
        var recordLocator: String? = null
        var confirmationEmail: String? = null
        var appMode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            // If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                // A null result from the adapter, as from a JSON null value, throws here at once
                // instead of being treated as a missing key.
                0 -> last4 = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("last4", "last4", reader)
                1 -> storedCardId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("storedCardId", "storedCardId", reader)
                2 -> aadvantageNumber = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("aadvantageNumber", "aadvantageNumber", reader)
                3 -> selectedPaxProducts = listOfSeatPurchaseRequestTravelerProductsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("selectedPaxProducts", "selectedPaxProducts", reader)
                4 -> recordLocator = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("recordLocator", "recordLocator", reader)
                5 -> confirmationEmail = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("confirmationEmail", "confirmationEmail", reader)
                6 -> appMode = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("appMode", "appMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is consumed as well as the name, so the reader moves on to the
                    // next key. Without this, the loop would read the value as a name. Unknown
                    // keys are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so the first absent key throws missingProperty. For
        // example, input with every key except appMode passes the first six checks and fails on
        // appMode.
        return SeatPurchaseRequestWithStoredCreditCard(
            last4 = last4 ?: throw missingProperty("last4", "last4", reader),
            storedCardId = storedCardId ?: throw missingProperty("storedCardId", "storedCardId", reader),
            aadvantageNumber = aadvantageNumber ?: throw missingProperty("aadvantageNumber", "aadvantageNumber", reader),
            selectedPaxProducts = selectedPaxProducts ?: throw missingProperty("selectedPaxProducts", "selectedPaxProducts", reader),
            recordLocator = recordLocator ?: throw missingProperty("recordLocator", "recordLocator", reader),
            confirmationEmail = confirmationEmail ?: throw missingProperty("confirmationEmail", "confirmationEmail", reader),
            appMode = appMode ?: throw missingProperty("appMode", "appMode", reader),
        )
    }

    /**
     * A null value is refused here, so writing a null needs the nullSafe wrapper around this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SeatPurchaseRequestWithStoredCreditCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the adapter that fromJson
        // uses, so the written shapes match what fromJson reads.
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.name("storedCardId")
        stringAdapter.toJson(writer, value_.storedCardId)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value_.aadvantageNumber)
        writer.name("selectedPaxProducts")
        listOfSeatPurchaseRequestTravelerProductsAdapter.toJson(writer, value_.selectedPaxProducts)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value_.recordLocator)
        writer.name("confirmationEmail")
        stringAdapter.toJson(writer, value_.confirmationEmail)
        writer.name("appMode")
        stringAdapter.toJson(writer, value_.appMode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeatPurchaseRequestWithStoredCreditCard)"
}
