/*
 * Converts StoredFormOfPayment to and from JSON with Moshi. It hands the card list to the adapter
 * Moshi resolves for List<StoredCard> and the address to the adapter for PaymentAddress. fromJson
 * gathers keys in any order into nullable locals and builds the object after the JSON object
 * closes. storedCards and primaryCardAddress must be present and non-null, while emailAddress may
 * be null or absent.
 */
package com.aa.android.network.model.store

import com.aa.data2.store.model.PaymentAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoredFormOfPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<StoredFormOfPayment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storedCards",
            "primaryCardAddress", "emailAddress")
    /**
     * Built from a parameterized List<StoredCard> type, so each element is read by whatever
     * adapter Moshi has for StoredCard.
     */
    private val listOfStoredCardAdapter: JsonAdapter<List<StoredCard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StoredCard::class.java),
                    emptySet(), "storedCards")
    private val paymentAddressAdapter: JsonAdapter<PaymentAddress> =
            moshi.adapter(PaymentAddress::class.java, emptySet(), "paymentAddress")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun fromJson(reader: JsonReader): StoredFormOfPayment {
        reader.beginObject()
        var storedCards: List<StoredCard>? = null
        var paymentAddress: PaymentAddress? = null
        var emailAddress: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null or a
                // missing key fails.
                0 -> storedCards = listOfStoredCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storedCards", "storedCards", reader)
                // Errors report the Kotlin name paymentAddress together with the JSON key
                // primaryCardAddress, since the two differ.
                1 -> paymentAddress = paymentAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentAddress", "primaryCardAddress", reader)
                2 -> emailAddress = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen in the object leave their locals null, which missingProperty turns into
        // an error for the two required fields.
        return StoredFormOfPayment(
                storedCards = storedCards ?: throw Util.missingProperty("storedCards",
                        "storedCards", reader),
                paymentAddress = paymentAddress ?: throw Util.missingProperty("paymentAddress",
                        "primaryCardAddress", reader),
                emailAddress = emailAddress
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredFormOfPayment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storedCards")
        listOfStoredCardAdapter.toJson(writer, value.storedCards)
        writer.name("primaryCardAddress")
        paymentAddressAdapter.toJson(writer, value.paymentAddress)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value.emailAddress)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoredFormOfPayment)"
}
