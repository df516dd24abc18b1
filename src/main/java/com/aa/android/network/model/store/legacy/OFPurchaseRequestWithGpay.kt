/*
 * Request body for a Google Pay purchase: wallet data plus aadvantageNumber, recordLocator,
 * emailId and appMode.
 */
package com.aa.android.network.model.store.legacy

import com.aa.android.model.store.GooglePayment
import com.squareup.moshi.JsonClass

@Suppress("LongParameterList")
@JsonClass(generateAdapter = true)
data class OFPurchaseRequestWithGpay(
    val wallet: GooglePayment,
    val aadvantageNumber: String,
    val recordLocator: String,
    val emailId: String,
    val appMode: String
)
