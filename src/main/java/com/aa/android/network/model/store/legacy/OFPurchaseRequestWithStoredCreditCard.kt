/*
 * Holds the six required string fields of a stored-card purchase request for Moshi JSON mapping.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OFPurchaseRequestWithStoredCreditCard(
    val last4: String,
    val storedCardId: String,
    val aadvantageNumber: String,
    val recordLocator: String,
    val emailId: String,
    val appMode: String
)
