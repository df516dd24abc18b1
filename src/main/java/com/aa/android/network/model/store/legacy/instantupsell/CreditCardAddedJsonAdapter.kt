/*
 * Converts between JSON objects and CreditCardAdded, reading four string members and a cardType
 * object and writing them back in a fixed order. One string adapter from the Moshi instance serves
 * all four string members, while cardType goes through the adapter Moshi supplies for
 * CreditCardType. Reading walks the object once and keeps the last value seen for each name. It
 * builds the result only after endObject, so every member must be present and non-null.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NestedBlockDepth", "ReturnCount")
class CreditCardAddedJsonAdapter(moshi: Moshi) : JsonAdapter<CreditCardAdded>() {
    /**
     * Indices 0 to 4 follow this order and drive the when branches in fromJson, so the list and
     * the branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fullName", "cardNumber", "expMonth", "expYear", "cardType")

    /**
     * Shared by fullName, cardNumber, expMonth and expYear, so the expiry month and year are held
     * as strings rather than numbers.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fullName")

    private val creditCardTypeAdapter: JsonAdapter<CreditCardType> =
        moshi.adapter(CreditCardType::class.java, emptySet(), "cardType")

    @Suppress("LongMethod", "LongElementChain")
    override fun fromJson(reader: JsonReader): CreditCardAdded {
        reader.beginObject()
        var fullName: String? = null
        var cardNumber: String? = null
        var expMonth: String? = null
        var expYear: String? = null
        var cardType: CreditCardType? = null

        while (reader.hasNext()) {
            // Unrecognized names return -1 and are skipped, and a repeated name overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A member present with a JSON null value throws unexpectedNull immediately,
                    // naming that member.
                    fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fullName",
                        "fullName",
                        reader
                    )
                }
                1 -> {
                    cardNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardNumber",
                        "cardNumber",
                        reader
                    )
                }
                2 -> {
                    expMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expMonth",
                        "expMonth",
                        reader
                    )
                }
                3 -> {
                    expYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expYear",
                        "expYear",
                        reader
                    )
                }
                4 -> {
                    cardType = creditCardTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardType",
                        "cardType",
                        reader
                    )
                }
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched name and skipValue
                    // consumes its value, including any nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow the constructor's positional order; a member absent from the JSON, for
        // example an object lacking expYear, throws missingProperty here instead of producing a
        // partly filled card.
        return CreditCardAdded(
            fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
            cardNumber ?: throw Util.missingProperty("cardNumber", "cardNumber", reader),
            expMonth ?: throw Util.missingProperty("expMonth", "expMonth", reader),
            expYear ?: throw Util.missingProperty("expYear", "expYear", reader),
            cardType ?: throw Util.missingProperty("cardType", "cardType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditCardAdded?) {
        // Null values are rejected, and nullSafe() is the way to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("cardNumber")
        stringAdapter.toJson(writer, value.cardNumber)
        writer.name("expMonth")
        stringAdapter.toJson(writer, value.expMonth)
        writer.name("expYear")
        stringAdapter.toJson(writer, value.expYear)
        writer.name("cardType")
        creditCardTypeAdapter.toJson(writer, value.cardType)
        writer.endObject()
    }

    /**
     * Only a label, returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CreditCardAdded)"
    }
}
