package com.aa.android.network.model.store.legacy

import com.squareup.moshi.JsonClass

/**
 * Status related to the purchase of a specific item for a specific passenger.
 *
 * @param seatId the seatId of the purchased seat
 * @param passengerId the passenger the status relates to, if any
 * @param totalAmount the total amount for this item, if any
 * @param segmentId segmentId of the purchased seat
 * @param legOriginAirportCode origin airport code of the leg
 * @param errorMessage error message related to the purchase of this item
 * @param status indicates the status of the item purchase
 */
@JsonClass(generateAdapter = true)
data class PaxItemPurchaseStatus(
    val seatId: String,
    val passengerId: String?,
    val totalAmount: Double?,
    val segmentId: Int,
    val legOriginAirportCode: String,
    val errorMessage: String,
    val status: String
)
