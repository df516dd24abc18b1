/*
 * Converts a credit-card configuration JSON object to and from CreditCard, handing each nested
 * object to the CardNumber, CvvNumber and ExpDate adapters taken from the same Moshi instance.
 * fromJson collects the five fields into nullable locals in whatever order they arrive, and builds
 * the object only after the closing brace. toJson writes the fields back in one fixed order.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class CreditCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreditCard>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 4 depend on this
     * order; for example "expDate" is fourth and yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardType", "cardNumber",
            "cvvNumber", "expDate", "imageName")

    /**
     * Shared by cardType and imageName, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "cardType")

    private val cardNumberAdapter: JsonAdapter<CardNumber> = moshi.adapter<CardNumber>(CardNumber::class.java,
          emptySet(), "cardNumber")

    private val cvvNumberAdapter: JsonAdapter<CvvNumber> = moshi.adapter<CvvNumber>(CvvNumber::class.java,
          emptySet(), "cvvNumber")

    private val expDateAdapter: JsonAdapter<ExpDate> = moshi.adapter<ExpDate>(ExpDate::class.java,
          emptySet(), "expDate")

    override fun fromJson(reader: JsonReader): CreditCard {
        reader.beginObject()
        var cardType: String? = null
        var cardNumber: CardNumber? = null
        var cvvNumber: CvvNumber? = null
        var expDate: ExpDate? = null
        var imageName: String? = null

        // If a key appears twice, the later value wins because each branch simply reassigns its
        // variable.
        while (reader.hasNext()) {
            // Unknown keys give -1, and their name and value are skipped so the loop can move to
            // the next key.
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here at once, while an absent key
                // is caught only when the object is built below.
                0 -> cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType", "cardType", reader)
                1 -> cardNumber = cardNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNumber", "cardNumber", reader)
                2 -> cvvNumber = cvvNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvvNumber", "cvvNumber", reader)
                3 -> expDate = expDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expDate", "expDate", reader)
                4 -> imageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageName", "imageName", reader)
                -1 -> { reader.skipName(); reader.skipValue(); continue }
                else -> {}
            }
        }
        reader.endObject()

        // Every field is required; the first one still null, checked in argument order from
        // cardType to imageName, raises missingProperty.
        return CreditCard(
            cardType ?: throw Util.missingProperty("cardType", "cardType", reader),
            cardNumber ?: throw Util.missingProperty("cardNumber", "cardNumber", reader),
            cvvNumber ?: throw Util.missingProperty("cvvNumber", "cvvNumber", reader),
            expDate ?: throw Util.missingProperty("expDate", "expDate", reader),
            imageName ?: throw Util.missingProperty("imageName", "imageName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreditCard?) {
        // A null CreditCard is refused here; callers that must write null wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        stringAdapter.toJson(writer, value.cardType)
        writer.name("cardNumber")
        cardNumberAdapter.toJson(writer, value.cardNumber)
        writer.name("cvvNumber")
        cvvNumberAdapter.toJson(writer, value.cvvNumber)
        writer.name("expDate")
        expDateAdapter.toJson(writer, value.expDate)
        writer.name("imageName")
        stringAdapter.toJson(writer, value.imageName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreditCard)"
}
