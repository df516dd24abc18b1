/*
 * Wraps the single merchandisingFulfillment status object of a seat purchase reply.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseResponse(
    val merchandisingFulfillment: SeatPurchaseResponseStatus
)
