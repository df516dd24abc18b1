/*
 * Groups an email, an address and a list of credit cards, all required, under the JSON keys email,
 * address and storedCards.
 */
package com.aa.data2.payment.entity.mws

import com.aa.data2.entity.address.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "email")
    val email: String,
    @Json(name = "address")
    val address: Address,
    @Json(name = "storedCards")
    val storedCards: List<CreditCard>
)
