/*
 * Reads and writes PaymentAnalytics as a JSON object with Moshi. It uses a list adapter for the
 * payment methods and a Boolean adapter for the flag. fromJson fills nullable locals from matching
 * keys and requires both fields, and toJson writes them in the same order it reads them.
 */
package com.aa.android.store.analytics.adobe

import com.aa.data2.store.model.PaymentMethod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class PaymentAnalyticsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentAnalytics>() {
    /**
     * Positions 0 and 1 correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethods",
            "isGooglePayAvailable")

    private val listOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>> =
            moshi.adapter<List<PaymentMethod>>(Types.newParameterizedType(List::class.java, PaymentMethod::class.java),
                    emptySet(), "paymentMethods")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "isGooglePayAvailable")

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaymentAnalytics").append(')')
    }

    public override fun fromJson(reader: JsonReader): PaymentAnalytics {
        var paymentMethods: List<PaymentMethod>? = null
        var isGooglePayAvailable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields are non-null in PaymentAnalytics, so a JSON null for either one
                // fails at once with an unexpected-null error.
                0 -> paymentMethods = listOfPaymentMethodAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("paymentMethods", "paymentMethods", reader)
                1 -> isGooglePayAvailable = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isGooglePayAvailable", "isGooglePayAvailable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, name and value alike, which keeps the reader on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is missing after the loop, construction fails with a missing-property
        // error. False is a valid flag value and passes.
        return PaymentAnalytics(
                paymentMethods = paymentMethods ?: throw Util.missingProperty("paymentMethods", "paymentMethods",
                        reader),
                isGooglePayAvailable = isGooglePayAvailable ?: throw
                        Util.missingProperty("isGooglePayAvailable", "isGooglePayAvailable", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, analytics: PaymentAnalytics?): Unit {
        // A null value is rejected, so wrap the adapter with nullSafe to write null.
        if (analytics == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethods")
        listOfPaymentMethodAdapter.toJson(writer, analytics.paymentMethods)
        writer.name("isGooglePayAvailable")
        booleanAdapter.toJson(writer, analytics.isGooglePayAvailable)
        writer.endObject()
    }
}
