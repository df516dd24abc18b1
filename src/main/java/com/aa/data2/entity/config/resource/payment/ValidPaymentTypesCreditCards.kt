/*
 * Holds the non-null list read from the creditCard key inside the validPaymentTypes object.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json

data class ValidPaymentTypesCreditCards(
    @Json(name = "creditCard") val creditCard: List<CreditCard>,
) {
    override fun toString(): String {
        return "ValidPaymentTypesCreditCards(creditCard=$creditCard)"
    }
}
