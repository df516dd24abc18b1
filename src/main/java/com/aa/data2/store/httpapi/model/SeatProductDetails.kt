/*
 * Immutable value for one seat product, converted to and from JSON by a Moshi-generated adapter;
 * absent seatPriceGroupId, oldSeatNo, checkedIn and quantity keys take the declared defaults.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatProductDetails(
    val flow: AppFlowProductDetail,
    val seatPriceGroupId: String? = null,
    val recordLocator: String,
    val flight: FlightProductDetail,
    val travelerId: String,
    val multipax: Boolean,
    val newSeatNo: String,
    val newSeatType: String,
    val oldSeatNo: String = "",
    val checkedIn: Boolean = false,
    val quantity: Int = 1
)
