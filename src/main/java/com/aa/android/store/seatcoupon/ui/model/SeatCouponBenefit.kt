package com.aa.android.store.seatcoupon.ui.model

/**
 * [SeatCouponBenefit] is a POJO representing a benefit that is tied to a seat coupon
 */
data class SeatCouponBenefit(
    var benefitId: String,
    var count: Int
)
