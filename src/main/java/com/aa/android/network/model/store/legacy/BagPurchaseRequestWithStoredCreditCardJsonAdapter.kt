/*
 * Converts a BagPurchaseRequestWithStoredCreditCard to and from a JSON object with seven required
 * fields: six strings and one list of strings. fromJson reads the keys in any order into local
 * nullable variables and then builds the object. It throws if a known key holds null, or if any
 * key never appeared. toJson writes the seven names in one fixed order. The name options and the
 * two delegate adapters are built once per adapter instance and are reused by every call.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@SuppressWarnings("all")
internal class BagPurchaseRequestWithStoredCreditCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BagPurchaseRequestWithStoredCreditCard>() {
    /**
     * The position of each name here is the index that selectName returns: 0 for "last4" through 6
     * for "bagOfferIds". Reordering this list without changing the when branches in fromJson would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "last4",
            "storedCardId",
            "aadvantageNumber",
            "recordLocator",
            "paxId",
            "confirmationEmail",
            "bagOfferIds",
        )

    /**
     * This one String adapter serves all six text fields, even though it is looked up with the
     * name "last4".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "last4",
        )

    /**
     * A parameterized List<String> type is used so that each element of bagOfferIds is decoded as
     * a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "bagOfferIds",
        )

    /**
     * A repeated key overwrites the value read earlier. A known key whose value is JSON null
     * throws unexpectedNull right away. A key that never appears throws missingProperty only after
     * the whole object has been read. For example, {"last4":"1234"} reads cleanly and then fails
     * on storedCardId.
     */
    override fun fromJson(reader: JsonReader): BagPurchaseRequestWithStoredCreditCard {
        // Null here means "key not seen yet", because no branch below ever stores null.
        var last4: String? = null
        var storedCardId: String? = null
        var aadvantageNumber: String? = null
        var recordLocator: String? = null
        var paxId: String? = null
        var confirmationEmail: String? = null
        var bagOfferIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so unknown keys fall to the last
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    last4 =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "last4",
                            "last4",
                            reader,
                        )
                }

                1 -> {
                    storedCardId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "storedCardId",
                            "storedCardId",
                            reader,
                        )
                }

                2 -> {
                    aadvantageNumber =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "aadvantageNumber",
                            "aadvantageNumber",
                            reader,
                        )
                }

                3 -> {
                    recordLocator =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "recordLocator",
                            "recordLocator",
                            reader,
                        )
                }

                4 -> {
                    paxId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paxId",
                            "paxId",
                            reader,
                        )
                }

                5 -> {
                    confirmationEmail =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "confirmationEmail",
                            "confirmationEmail",
                            reader,
                        )
                }

                6 -> {
                    bagOfferIds =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bagOfferIds",
                            "bagOfferIds",
                            reader,
                        )
                }

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are both skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it must follow the loop, which stops when hasNext sees the
        // object's end.
        reader.endObject()

        // Arguments are checked in the order written, so when several keys are missing, the error
        // names the first one in this list, starting with last4.
        return BagPurchaseRequestWithStoredCreditCard(
            last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
            storedCardId =
                storedCardId
                    ?: throw Util.missingProperty(
                        "storedCardId",
                        "storedCardId",
                        reader,
                    ),
            aadvantageNumber =
                aadvantageNumber
                    ?: throw Util.missingProperty(
                        "aadvantageNumber",
                        "aadvantageNumber",
                        reader,
                    ),
            recordLocator =
                recordLocator
                    ?: throw Util.missingProperty(
                        "recordLocator",
                        "recordLocator",
                        reader,
                    ),
            paxId = paxId ?: throw Util.missingProperty("paxId", "paxId", reader),
            confirmationEmail =
                confirmationEmail
                    ?: throw Util.missingProperty(
                        "confirmationEmail",
                        "confirmationEmail",
                        reader,
                    ),
            bagOfferIds =
                bagOfferIds
                    ?: throw Util.missingProperty(
                        "bagOfferIds",
                        "bagOfferIds",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BagPurchaseRequestWithStoredCreditCard?,
    ) {
        // A null top-level value is rejected here; a nullable value needs the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, always in this order, whatever key order the object was read
        // from.
        writer.beginObject()
        writer.name("last4")
        stringAdapter.toJson(
            writer,
            value_.last4,
        )
        writer.name("storedCardId")
        stringAdapter.toJson(
            writer,
            value_.storedCardId,
        )
        writer.name("aadvantageNumber")
        stringAdapter.toJson(
            writer,
            value_.aadvantageNumber,
        )
        writer.name("recordLocator")
        stringAdapter.toJson(
            writer,
            value_.recordLocator,
        )
        writer.name("paxId")
        stringAdapter.toJson(
            writer,
            value_.paxId,
        )
        writer.name("confirmationEmail")
        stringAdapter.toJson(
            writer,
            value_.confirmationEmail,
        )
        writer.name("bagOfferIds")
        listOfStringAdapter.toJson(
            writer,
            value_.bagOfferIds,
        )
        writer.endObject()
    }

    /**
     * Labels the adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BagPurchaseRequestWithStoredCreditCard)"
}
