/*
 * Reads and writes PaymentTypes as a JSON object with one required field, validPaymentTypes, and
 * hands the nested value to a Moshi adapter for ValidPaymentTypes.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentTypesJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PaymentTypes>() {

    /**
     * A selectName result of 0 means the name matched validPaymentTypes, and any other key gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("validPaymentTypes")

    private val validPaymentTypesAdapter: JsonAdapter<ValidPaymentTypes> =
            moshi.adapter(ValidPaymentTypes::class.java, emptySet(), "validPaymentTypes")

    /**
     * The capacity of 34 is the exact length of GeneratedJsonAdapter(PaymentTypes): 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PaymentTypes").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentTypes {
        reader.beginObject()
        var validPaymentTypes: ValidPaymentTypes? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this field throws instead of being stored, and a
                    // repeated key overwrites the earlier value.
                    validPaymentTypes = validPaymentTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validPaymentTypes", "validPaymentTypes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the variable is still null, and missingProperty is thrown
        // after the whole object has been read.
        return PaymentTypes(
                validPaymentTypes = validPaymentTypes ?: throw Util.missingProperty("validPaymentTypes", "validPaymentTypes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentTypes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("validPaymentTypes")
        validPaymentTypesAdapter.toJson(writer, value.validPaymentTypes)
        writer.endObject()
    }
}
