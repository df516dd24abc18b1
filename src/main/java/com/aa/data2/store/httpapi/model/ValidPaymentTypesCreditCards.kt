/*
 * Holds the accepted credit cards, read from the JSON key creditCard into creditCards.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidPaymentTypesCreditCards(
    @Json(name = "creditCard")
    val creditCards: List<CreditCard>
)
