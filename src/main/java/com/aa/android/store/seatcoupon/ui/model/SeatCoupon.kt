package com.aa.android.store.seatcoupon.ui.model

/**
 * [SeatCoupon] is a POJO class representing a Seat Coupon
 */
data class SeatCoupon(
    var available: Int,
    var ids: List<String>,
    var firstName: String,
    var lastName: String,
    var couponTypeDisplay: String,
    var expirationDate: String
)
