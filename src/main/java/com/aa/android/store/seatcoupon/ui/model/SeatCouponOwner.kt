package com.aa.android.store.seatcoupon.ui.model

/**
 * [SeatCouponOwner] is a POJO representing personal information
 * regarding the owner of a seat coupon
 */
data class SeatCouponOwner(
    var advantageNumber: String,
    var firstName: String,
    var lastName: String
)
