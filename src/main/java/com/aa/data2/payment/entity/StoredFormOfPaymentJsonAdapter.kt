/*
 * Converts StoredFormOfPayment to and from JSON by passing each field to a Moshi adapter built
 * once in the constructor. Reading walks the object's keys and matches each against a fixed name
 * table by index. Values go into nullable locals, and the data class is built only after the
 * object closes, so key order in the input does not matter. Writing emits the three keys in a
 * fixed order and refuses a null value.
 */
package com.aa.data2.payment.entity

import com.aa.data2.entity.address.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Each property for [StoredFormOfPayment] is moshi serialized
 */
class StoredFormOfPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<StoredFormOfPayment>() {
    /**
     * The position of each name here is the number the when branches in fromJson match on, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("storedCards", "primaryCardAddress", "emailAddress")
    private val listOfStoredCardAdapter: JsonAdapter<List<StoredCard>> =
        moshi.adapter<List<StoredCard>>(
            Types.newParameterizedType(
                List::class.java,
                StoredCard::class.java
            ), emptySet(), "storedCards"
        )
    /**
     * The last argument is the name Moshi uses in error messages, and it follows the Kotlin
     * property spelling rather than the JSON key.
     */
    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java, emptySet(), "primaryCardAdress")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String {
        return "GeneratedJsonAdapter(StoredFormOfPayment)"
    }

    override fun fromJson(reader: JsonReader): StoredFormOfPayment {
        var storedCards: List<StoredCard>? = null
        var primaryCardAddress: Address? = null
        var emailAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for a key not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once here, while a key that is absent is only caught after
                // endObject, when the constructor arguments are checked.
                0 -> storedCards = listOfStoredCardAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storedCards", "storedCards", reader)
                1 -> primaryCardAddress = addressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("primaryCardAdress", "primaryCardAddress", reader)
                // The email may be null or absent, and either way the property ends up null
                // without an error.
                2 -> emailAddress = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field that never appeared throws here; for example, {"storedCards":[]} with
        // no primaryCardAddress fails on the second argument.
        return StoredFormOfPayment(
            storedCards = storedCards ?: throw Util.missingProperty("storedCards", "storedCards", reader),
            primaryCardAdress = primaryCardAddress ?: throw Util.missingProperty("primaryCardAdress", "primaryCardAddress", reader),
            emailAddress = emailAddress
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoredFormOfPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storedCards")
        // Each nested value is written by the same adapters fromJson reads with, so a round trip
        // uses one mapping for cards and address.
        listOfStoredCardAdapter.toJson(writer, value_.storedCards)
        writer.name("primaryCardAddress")
        addressAdapter.toJson(writer, value_.primaryCardAdress)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.endObject()
    }
}
