/*
 * Converts ValidPaymentTypesCreditCards to and from a JSON object whose only key is creditCard,
 * and hands the list itself to a Moshi adapter for List<CreditCard>. fromJson skips unknown keys
 * and requires creditCard to be present and non-null; toJson writes that one key.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ValidPaymentTypesCreditCardsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidPaymentTypesCreditCards>() {
    private val options: JsonReader.Options = JsonReader.Options.of("creditCard")

    private val listOfCreditCardAdapter: JsonAdapter<List<CreditCard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CreditCard::class.java), emptySet(),
                    "creditCards")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ValidPaymentTypesCreditCards").append(')')
    }

    override fun fromJson(reader: JsonReader): ValidPaymentTypesCreditCards {
        var creditCards: List<CreditCard>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated creditCard key overwrites the earlier list, and an explicit null
                // throws here rather than at the end.
                0 -> creditCards = listOfCreditCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditCards",
                        "creditCard", reader)
            }
        }
        reader.endObject()
        // creditCards is still null here only when the key never appeared, for example for {} or
        // {"other":1}, which throws missingProperty.
        return ValidPaymentTypesCreditCards(
            creditCards = creditCards ?: throw Util.missingProperty("creditCards", "creditCard", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidPaymentTypesCreditCards?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creditCard")
        listOfCreditCardAdapter.toJson(writer, value.creditCards)
        writer.endObject()
    }
}
