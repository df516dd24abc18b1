package com.aa.android.store.seatcoupon.ui.model

/**
 * [SeatCouponReprice] represents the price of a reprice trip from an origin to a destination
 */
data class SeatCouponReprice(
    var origin: String,
    var destination: String,
    var repricedCoupons: List<RepricedCoupon>
)
