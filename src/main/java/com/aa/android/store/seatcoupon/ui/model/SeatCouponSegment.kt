/*
 * One flight segment of seat coupon data; Gson maps the JSON keys departureDateTime and passengers
 * onto departureDate and seatCouponPassengers, and other fields default to empty.
 */
package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

data class SeatCouponSegment(
    var carrier: String = "",
    var flightNumber: String? = null,
    var origin: String = "",
    var destination: String = "",
    @SerializedName("departureDateTime")
    var departureDate: String = "",
    var fareType: String = "",
    @SerializedName("passengers")
    var seatCouponPassengers: List<SeatCouponPassenger>? = emptyList()
)
