/*
 * Request body for buying seats with a stored card, identified by its last four digits and stored
 * card ID.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseRequestWithStoredCreditCard(
    val last4: String,
    val storedCardId: String,
    val aadvantageNumber: String,
    val selectedPaxProducts: List<SeatPurchaseRequestTravelerProducts>,
    val recordLocator: String,
    val confirmationEmail: String,
    val appMode: String
)
