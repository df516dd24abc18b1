/*
 * Reads and writes StoredFormsOfPayment as a JSON object whose only known key, paymentInfo, is
 * handed to the PaymentInfo adapter obtained from Moshi. fromJson scans every key, skips unknown
 * ones and builds the object only after endObject.
 */
package com.aa.data2.payment.entity.mws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoredFormsOfPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredFormsOfPayment>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentInfo"
    )

    private val paymentInfoAdapter: JsonAdapter<PaymentInfo> = moshi.adapter(
        PaymentInfo::class.java,
        emptySet(),
        "paymentInfo"
    )

    override fun fromJson(reader: JsonReader): StoredFormsOfPayment {
        reader.beginObject()
        var paymentInfo: PaymentInfo? = null
        while (reader.hasNext()) {
            // paymentInfo is the only entry in options, so it maps to 0 and every other key gives
            // -1.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null value throws, and if the key repeats the last value is kept.
                    paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentInfo",
                        "paymentInfo",
                        reader
                    )
                }
                -1 -> {
                    // The unmatched name is still pending, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If paymentInfo never appeared, missingProperty throws instead of building the object.
        return StoredFormsOfPayment(
            paymentInfo = paymentInfo ?: throw Util.missingProperty(
                "paymentInfo",
                "paymentInfo",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredFormsOfPayment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentInfo")
        paymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.endObject()
    }

    /**
     * Yields "GeneratedJsonAdapter(StoredFormsOfPayment)", 42 characters, within the capacity of
     * 44.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("StoredFormsOfPayment")
        append(')')
    }
}
