/*
 * Reads and writes PaymentInfo as a JSON object with the keys canSaveCard, primaryPayment and
 * secondaryPayment. Parsing loops over the keys, dispatching on their index in the options table.
 * Only primaryPayment must be present and non-null; the other two may be absent or null, and then
 * they stay null. Writing emits all three keys in that order, so an absent optional value is
 * written as a JSON null, which the writer may drop unless it serializes nulls.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("canSaveCard", "primaryPayment", "secondaryPayment")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "canSaveCard")

    private val paymentModelAdapter: JsonAdapter<PaymentModel> = moshi.adapter(PaymentModel::class.java,
            emptySet(), "primaryPayment")

    /**
     * This targets the same PaymentModel class as paymentModelAdapter but is typed nullable, so
     * the loop stores a JSON null for secondaryPayment without any check.
     */
    private val nullablePaymentModelAdapter: JsonAdapter<PaymentModel?> = moshi.adapter(PaymentModel::class.java,
            emptySet(), "secondaryPayment")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaymentInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentInfo {
        var canSaveCard: Boolean? = null
        var primaryPayment: PaymentModel? = null
        var secondaryPayment: PaymentModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a JSON null and an absent key both leave canSaveCard null.
                0 -> canSaveCard = nullableBooleanAdapter.fromJson(reader)
                1 -> primaryPayment = paymentModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryPayment",
                        "primaryPayment", reader)
                2 -> secondaryPayment = nullablePaymentModelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // primaryPayment is the only argument checked at construction; if it is missing, a
        // missing-property error is thrown rather than a PaymentInfo being returned with gaps.
        return PaymentInfo(canSaveCard, primaryPayment
                ?: throw Util.missingProperty("primaryPayment", "primaryPayment", reader),
                secondaryPayment)
    }

    override fun toJson(writer: JsonWriter, value: PaymentInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("canSaveCard")
        nullableBooleanAdapter.toJson(writer, value.canSaveCard)
        writer.name("primaryPayment")
        paymentModelAdapter.toJson(writer, value.primaryPayment)
        writer.name("secondaryPayment")
        nullablePaymentModelAdapter.toJson(writer, value.secondaryPayment)
        writer.endObject()
    }
}
