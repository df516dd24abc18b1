/*
 * Moshi-generated adapters serialize this seat change request: a manage flow and record locator,
 * then per-segment lists of passenger seat items, plus a nullable shopping cart id.
 */
package com.aa.data2.seats.entity.cart

import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatShoppingCartRequest(
    val flow: ManageFlow,
    val recordLocator: String,
    val segments: List<Segment>,
    val shoppingCartId: String?,
) {
    /**
     * Each segment has an integer id, origin and destination.
     */
    @JsonClass(generateAdapter = true)
    data class Segment(
        val id: Int,
        val origin: String,
        val destination: String,
        val passengerFulfillmentItems: List<FulfillmentItem>
    )

    /**
     * A null oldSeatNumber gives a new seat with no prior seat; passengerIndex is a string.
     */
    @JsonClass(generateAdapter = true)
    data class FulfillmentItem(
        val newSeatNumber: String,
        val oldSeatNumber: String?,
        val passengerIndex: String
    )
}
