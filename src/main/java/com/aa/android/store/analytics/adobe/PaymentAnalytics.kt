/*
 * Builds one stored-payment-info log event whose amr.order_payment_type tag lists the payment
 * options on offer.
 */
package com.aa.android.store.analytics.adobe

import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.data2.store.model.PaymentMethod
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentAnalytics(
    val paymentMethods: List<PaymentMethod>,
    val isGooglePayAvailable: Boolean
) : AdobeAnalyticsProvider {
    override fun toAdobeAnalytics(): List<Event> {
        // A primary method replaces Stored| with Preferred|, and Google Pay is appended after
        // that. For example, a primary method plus Google Pay gives Preferred|Alternative|Google
        // Pay. With no methods and no Google Pay, nothing is appended.
        var paymentTypes = ""
        if (paymentMethods.isNotEmpty()) {
            paymentTypes = "Stored|"

            val paymentMethod = paymentMethods.firstOrNull { it.isPrimary }
            if (paymentMethod != null) {
                paymentTypes = "Preferred|"
            }
        }

        if (isGooglePayAvailable) {
            paymentTypes += "Alternative|Google Pay"
        }

        return listOf(
            Event.Log(
                LogType.STORED_PAYMENT_INFO,
                mapOf("amr.order_payment_type" to paymentTypes)
            )
        )
    }
}
