/*
 * Holds a required email and four nullable, mutable fields that stay null unless set at creation
 * or later.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    val email: String,
    var aadvantageNumber: String? = null,
    var creditCard: CreditCardAdded? = null,
    var storedCard: StoredCardSelected? = null,
    var wallet: GooglePayment? = null
)
