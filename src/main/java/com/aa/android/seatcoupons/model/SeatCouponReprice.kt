/*
 * Groups repriced seat coupons under one origin and destination pair.
 */
package com.aa.android.seatcoupons.model

data class SeatCouponReprice(
    var origin : String,
    var destination : String,
    var repricedCoupons : List<RepricedCoupon>
)
