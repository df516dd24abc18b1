/*
 * Moshi-serializable payment holder whose five nullable properties all default to null, so each
 * may be omitted from JSON.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    val email: String? = null,
    var aadvantageNumber: String? = null,
    var creditCard: CreditCardAdded? = null,
    var storedCard: StoredCardSelected? = null,
    var wallet: GooglePayment? = null
)
