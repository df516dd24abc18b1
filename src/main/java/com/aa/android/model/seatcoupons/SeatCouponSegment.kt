/*
 * Holds one flight segment of seat coupon data with its passengers; Gson maps the JSON key
 * "passengers" onto seatCouponPassengers.
 */
package com.aa.android.model.seatcoupons

import com.google.gson.annotations.SerializedName

data class SeatCouponSegment(
        var carrier: String = "",
        var departureDateTime: String = "",
        var destination: String = "",
        var fareType: String = "",
        var flightNumber: Int? = null,
        var origin: String = "",
        @SerializedName("passengers")
        var seatCouponPassengers: List<SeatCouponPassenger>? = listOf()
)
