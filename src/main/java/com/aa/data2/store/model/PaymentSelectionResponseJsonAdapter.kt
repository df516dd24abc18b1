/*
 * Converts a PaymentSelectionResponse to and from a JSON object whose only recognized key is
 * paymentInfo, and hands the nested value to a Moshi adapter for PaymentInfo. fromJson streams the
 * object, keeps the last paymentInfo it sees and skips every other key. It rejects both an
 * explicit null and a missing key, so a decoded response always carries a PaymentInfo.
 */
package com.aa.data2.store.model

import com.aa.data2.store.httpapi.model.PaymentInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentSelectionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentSelectionResponse>() {

    /**
     * selectName returns 0 for paymentInfo, its index in this list, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentInfo")

    private val paymentInfoAdapter: JsonAdapter<PaymentInfo> =
        moshi.adapter(PaymentInfo::class.java, emptySet(), "paymentInfo")

    override fun fromJson(reader: JsonReader): PaymentSelectionResponse {
        reader.beginObject()

        var paymentInfo: PaymentInfo? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of leaving the local null, so the
                    // missingProperty check after the loop only fires when the key never appeared.
                    // A repeated key overwrites the earlier value.
                    paymentInfo = paymentInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentInfo",
                        "paymentInfo",
                        reader
                    )

                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentSelectionResponse(
            paymentInfo = paymentInfo ?: throw Util.missingProperty(
                "paymentInfo",
                "paymentInfo",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentSelectionResponse?) {
        // Refuses null, so writing a nullable response needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentInfo")
        paymentInfoAdapter.toJson(writer, value_.paymentInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentSelectionResponse)"
    }
}
