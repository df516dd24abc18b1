/*
 * Groups a traveler ID with that traveler's seat product details for a purchase request; both
 * fields are required.
 */
package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatPurchaseRequestTravelerProducts(
    val travelerId: String,
    val products: List<SeatPurchaseRequestProductDetail>
)
