/*
 * Holds a required purchaseFlow plus an optional id and newCard.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSelectionUpdateRequest(
    val purchaseFlow: String,
    val id: String?,
    val newCard: CreditCardAdded2?,
)
