/*
 * Carries a seat purchase paid through a GooglePayment wallet, with an aadvantageNumber and a
 * read-only traveler product list; Moshi generates its JSON adapter.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.GooglePayment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseRequestWithGpay(
    val wallet: GooglePayment,
    val aadvantageNumber: String,
    val selectedPaxProducts: List<SeatPurchaseRequestTravelerProducts>,
    val recordLocator: String,
    val confirmationEmail: String,
    val appMode: String
)
