/*
 * Carries a seat purchase status. All eight fields are nullable, and the error, info and
 * messageParams fields are plain strings rather than lists.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseResponseStatus(
    val fieldErrors: String?,
    val presentationErrors: String?,
    val infoMessages: String?,
    val alertMessage: AlertMessage?,
    val messageParams: String?,
    val status: String?,
    val reasonForStatus: String?,
    val paxProductsResponseList: List<PaxItemPurchaseStatus>?
)
