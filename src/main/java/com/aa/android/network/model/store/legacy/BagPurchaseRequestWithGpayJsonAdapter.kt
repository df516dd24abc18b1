/*
 * Converts BagPurchaseRequestWithGpay to and from JSON with Moshi. Each instance builds its name
 * table and three delegate adapters once from the Moshi passed in. fromJson matches each key
 * against the table, reads values into local nullable slots, and builds the object only after the
 * whole JSON object is consumed. toJson writes all six fields in a fixed order. A field that is
 * present but null and a field that is absent fail with different Moshi errors.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.GooglePayment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class BagPurchaseRequestWithGpayJsonAdapter(moshi: Moshi) :
    JsonAdapter<BagPurchaseRequestWithGpay>() {
    /**
     * Order matters: selectName returns the index of the matched name, so position 0 is wallet and
     * position 5 is bagOfferIds, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "wallet",
        "aadvantageNumber",
        "recordLocator",
        "paxId",
        "confirmationEmail",
        "bagOfferIds"
    )
    private val googlePaymentAdapter: JsonAdapter<GooglePayment> = moshi.adapter(
        GooglePayment::class.java,
        emptySet(),
        "wallet"
    )
    /**
     * This one String adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aadvantageNumber")
    /**
     * Parameterized as List<String> so each element is read and written as a string.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "bagOfferIds"
        )

    override fun toString(): String = "GeneratedJsonAdapter(BagPurchaseRequestWithGpay)"

    override fun fromJson(reader: JsonReader): BagPurchaseRequestWithGpay {
        var wallet: GooglePayment? = null
        var aadvantageNumber: String? = null
        var recordLocator: String? = null
        var paxId: String? = null
        var confirmationEmail: String? = null
        var bagOfferIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key not in options, selectName returns -1 without consuming the name, so both
            // the name and its value are skipped; for example, an extra "note": {...} entry is
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws unexpectedNull at once; a repeated
                // key just overwrites the earlier value.
                0 -> wallet =
                    googlePaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wallet",
                        "wallet",
                        reader
                    )
                1 -> aadvantageNumber =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "aadvantageNumber",
                        "aadvantageNumber",
                        reader
                    )
                2 -> recordLocator = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recordLocator", "recordLocator", reader)
                3 -> paxId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paxId",
                        "paxId",
                        reader
                    )
                4 -> confirmationEmail =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "confirmationEmail",
                        "confirmationEmail",
                        reader
                    )
                5 -> bagOfferIds =
                    listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bagOfferIds",
                        "bagOfferIds",
                        reader
                    )
            }
        }
        reader.endObject()
        // Keys that never appeared leave their slot null and raise missingProperty here, so all
        // six keys are required even though unknown keys are tolerated.
        return BagPurchaseRequestWithGpay(
            wallet = wallet ?: throw Util.missingProperty("wallet", "wallet",
                    reader),
            aadvantageNumber = aadvantageNumber ?: throw Util.missingProperty(
                "aadvantageNumber", "aadvantageNumber",
                    reader),
            recordLocator = recordLocator ?: throw Util.missingProperty("recordLocator",
                    "recordLocator", reader),
            paxId = paxId ?: throw Util.missingProperty("paxId", "paxId", reader),
            confirmationEmail = confirmationEmail ?:
                    throw Util.missingProperty("confirmationEmail",
                            "confirmationEmail", reader),
            bagOfferIds = bagOfferIds ?: throw Util.missingProperty("bagOfferIds",
                    "bagOfferIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BagPurchaseRequestWithGpay?) {
        // A null value throws NullPointerException with this message; wrapping the adapter with
        // nullSafe() writes JSON null instead.
        Objects.requireNonNull(value,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("wallet")
        // value!! cannot fail after requireNonNull; it only narrows the type.
        googlePaymentAdapter.toJson(writer, value!!.wallet)
        writer.name("aadvantageNumber")
        stringAdapter.toJson(writer, value.aadvantageNumber)
        writer.name("recordLocator")
        stringAdapter.toJson(writer, value.recordLocator)
        writer.name("paxId")
        stringAdapter.toJson(writer, value.paxId)
        writer.name("confirmationEmail")
        stringAdapter.toJson(writer, value.confirmationEmail)
        writer.name("bagOfferIds")
        listOfStringAdapter.toJson(writer, value.bagOfferIds)
        writer.endObject()
    }
}
