/*
 * Holds the cardholder name, card number, and expiry month and year as strings, plus the card
 * type.
 */
package com.aa.android.network.model.store.legacy.instantupsell

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardAdded(
    val fullName: String,
    val cardNumber: String,
    val expMonth: String,
    val expYear: String,
    val cardType: CreditCardType
)
