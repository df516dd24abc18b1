/*
 * Request body holding the added card payment plus recordLocator, emailId, appMode and the offers
 * list, serialized by Moshi.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.CreditCardAdded
import com.squareup.moshi.JsonClass

@Suppress("LongParameterList")
@JsonClass(generateAdapter = true)
data class OFPurchaseRequestWithCreditCardAdded(
    val payment: CreditCardAdded,
    val recordLocator: String,
    val emailId: String,
    val appMode: String,
    val offers: List<Offer>
)
