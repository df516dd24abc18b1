package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.PaymentCardLabels
import com.squareup.moshi.JsonClass

/**
 * Represents the data required for rendering a payment card.
 * The edit label starts out as the button label.
 */
@JsonClass(generateAdapter = true)
data class PaymentModel(
        override var title: String,
        override var subtitle: String,
        val paymentOptions: List<PaymentOption>,
        val buttonLabel: String) : PaymentCardLabels {
    /**
     * Not a constructor parameter, so equals, hashCode, copy and toString ignore it.
     */
    override var editLabel = buttonLabel
}
