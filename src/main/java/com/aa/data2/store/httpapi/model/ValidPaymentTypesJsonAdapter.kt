/*
 * Converts ValidPaymentTypes to and from a JSON object holding one validPaymentTypes key, whose
 * nested object is handled by the ValidPaymentTypesCreditCards adapter obtained from Moshi.
 * fromJson ignores other keys and fails if validPaymentTypes is missing or null, and toJson writes
 * that single key around the nested object.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidPaymentTypesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidPaymentTypes>() {
    /**
     * Only this name is matched; selectName returns -1 for anything else, which is then skipped
     * together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("validPaymentTypes")

    private val validPaymentTypesCreditCardsAdapter: JsonAdapter<ValidPaymentTypesCreditCards> =
            moshi.adapter(ValidPaymentTypesCreditCards::class.java, emptySet(),
                    "validPaymentTypes")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ValidPaymentTypes").append(')')
    }

    override fun fromJson(reader: JsonReader): ValidPaymentTypes {
        var validPaymentTypes: ValidPaymentTypesCreditCards? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is rejected at once, and with duplicate keys the last object
                // read wins.
                0 -> validPaymentTypes = validPaymentTypesCreditCardsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("validPaymentTypes", "validPaymentTypes", reader)
            }
        }
        reader.endObject()
        // Throws missingProperty when no validPaymentTypes key was seen, for example on an empty
        // object {}.
        return ValidPaymentTypes(
            validPaymentTypes = validPaymentTypes
                    ?: throw Util.missingProperty("validPaymentTypes", "validPaymentTypes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidPaymentTypes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validPaymentTypes")
        validPaymentTypesCreditCardsAdapter.toJson(writer, value.validPaymentTypes)
        writer.endObject()
    }
}
