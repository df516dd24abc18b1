/*
 * Converts a PaymentInfo to and from a JSON object with the keys email, address and storedCards,
 * handing each value to a nested adapter taken from the Moshi instance at construction. fromJson
 * walks the object's keys once and stores each value in a nullable local. It builds PaymentInfo
 * only after endObject, so every key must be present with a non-null value. toJson writes the
 * three keys in a fixed order.
 */
package com.aa.data2.payment.entity.mws

import com.aa.data2.entity.address.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInfo>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson
     * depend on this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "address",
        "storedCards"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(
        Address::class.java,
        emptySet(),
        "address"
    )

    private val listOfCreditCardAdapter: JsonAdapter<List<CreditCard>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CreditCard::class.java
        ),
        emptySet(),
        "storedCards"
    )

    override fun fromJson(reader: JsonReader): PaymentInfo {
        reader.beginObject()
        var email: String? = null
        var address: Address? = null
        var storedCards: List<CreditCard>? = null
        while (reader.hasNext()) {
            // A key not listed in options gives -1, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key throws through unexpectedNull instead of leaving the
                    // local unset.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email",
                        "email",
                        reader
                    )
                }
                1 -> {
                    address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address",
                        "address",
                        reader
                    )
                }
                2 -> {
                    storedCards = listOfCreditCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storedCards",
                        "storedCards",
                        reader
                    )
                }
                -1 -> {
                    // After -1 the name is still unread, so the name and then its value are
                    // skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here, and missingProperty throws instead of
        // building the object.
        return PaymentInfo(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            storedCards = storedCards ?: throw Util.missingProperty(
                "storedCards",
                "storedCards",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("storedCards")
        listOfCreditCardAdapter.toJson(writer, value.storedCards)
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(PaymentInfo)", 33 characters, which fits the initial builder
     * capacity of 39.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("PaymentInfo")
        append(')')
    }
}
