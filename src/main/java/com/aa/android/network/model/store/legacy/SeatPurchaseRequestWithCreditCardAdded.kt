/*
 * Carries a seat purchase paid by an added credit card, plus traveler products, record locator,
 * confirmation email and app mode, for Moshi serialization.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.CreditCardAdded
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseRequestWithCreditCardAdded(
    val payment: CreditCardAdded,
    val selectedPaxProducts: MutableList<SeatPurchaseRequestTravelerProducts>,
    val recordLocator: String,
    val confirmationEmail: String,
    val appMode: String
)
