/*
 * Converts CreditCard objects to and from JSON objects with Moshi, handing each field to a
 * type-specific adapter that is obtained once from the Moshi instance at construction. fromJson
 * reads keys in any order into nullable locals. It rejects explicit nulls as soon as they are
 * read, and rejects missing keys only after the object ends. toJson writes the five keys in a
 * fixed order. The JSON keys cvvNumber and expDate map to the properties cvvNumberValidator and
 * expDateValidator, so error messages for those two fields carry both names.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditCard>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardType", "cardNumber", "cvvNumber", "expDate",
        "imageName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "cardType"
    )

    private val cardNumberAdapter: JsonAdapter<CardNumber> = moshi.adapter(
        CardNumber::class.java,
        emptySet(), "cardNumber"
    )

    /**
     * One adapter serves both the cvvNumber and expDate values, since both are of type Validator.
     */
    private val validatorAdapter: JsonAdapter<Validator> = moshi.adapter(
        Validator::class.java,
        emptySet(), "cvvNumberValidator"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CreditCard)"

    override fun fromJson(reader: JsonReader): CreditCard {
        reader.beginObject()
        var cardType: String? = null
        var cardNumberValue: CardNumber? = null
        var cvvNumber: Validator? = null
        var expDate: Validator? = null
        var imageName: String? = null
        // Keys may arrive in any order, and if a key repeats, the later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cardType = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here right away, while a key
                    // that is absent is only caught when the object is built below.
                    if (cardType == null) {
                        throw Util.unexpectedNull(
                            "cardType", "cardType",
                            reader
                        )
                    }
                }

                1 -> {
                    cardNumberValue = cardNumberAdapter.fromJson(reader)
                    if (cardNumberValue == null) {
                        throw Util.unexpectedNull(
                            "cardNumber",
                            "cardNumber", reader
                        )
                    }
                }

                2 -> {
                    cvvNumber = validatorAdapter.fromJson(reader)
                    if (cvvNumber == null) {
                        throw Util.unexpectedNull(
                            "cvvNumberValidator",
                            "cvvNumber",
                            reader
                        )
                    }
                }

                3 -> {
                    expDate = validatorAdapter.fromJson(reader)
                    if (expDate == null) {
                        throw Util.unexpectedNull(
                            "expDateValidator",
                            "expDate",
                            reader
                        )
                    }
                }

                4 -> {
                    imageName = stringAdapter.fromJson(reader)
                    if (imageName == null) {
                        throw Util.unexpectedNull("imageName", "imageName", reader)
                    }
                }
            }
        }
        // Each elvis throw reports a key that never appeared; for example, an object without
        // imageName gets through the loop and fails on that property here.
        reader.endObject()
        return CreditCard(
            cardType = cardType ?: throw Util.missingProperty(
                "cardType", "cardType", reader
            ),
            cardNumber = cardNumberValue ?: throw Util.missingProperty(
                "cardNumber", "cardNumber", reader
            ),
            cvvNumberValidator = cvvNumber ?: throw Util.missingProperty(
                "cvvNumberValidator",
                "cvvNumber", reader
            ),
            expDateValidator = expDate ?: throw Util.missingProperty(
                "expDateValidator",
                "expDate", reader
            ),
            imageName = imageName ?: throw Util.missingProperty("imageName", "imageName", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreditCard?,
    ) {
        // Nullable values must be written through nullSafe(), which handles null before this
        // method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        stringAdapter.toJson(writer, value_.cardType)
        writer.name("cardNumber")
        cardNumberAdapter.toJson(writer, value_.cardNumber)
        writer.name("cvvNumber")
        validatorAdapter.toJson(writer, value_.cvvNumberValidator)
        writer.name("expDate")
        validatorAdapter.toJson(writer, value_.expDateValidator)
        writer.name("imageName")
        stringAdapter.toJson(writer, value_.imageName)
        writer.endObject()
    }
}
