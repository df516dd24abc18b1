/*
 * Holds one traveler's change from an old to a new seat on a flight as a product detail; an
 * omitted seatPriceGroupId gets a new random UUID on each construction.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class SeatProductDetail(
    override var quantity: Int?,
    val flow: AppFlowProductDetail,
    val checkedIn: Boolean = false,
    val recordLocator: String,
    val flight: FlightProductDetail,
    val travelerId: String,
    val multipax: Boolean,
    val oldSeatNo: String,
    val newSeatNo: String,
    val seatPriceGroupId: String = UUID.randomUUID().toString()
) : ProductDetail1Dot1(quantity)
