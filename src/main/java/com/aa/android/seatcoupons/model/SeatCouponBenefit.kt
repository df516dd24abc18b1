/*
 * Pairs a benefit id with a count of that benefit.
 */
package com.aa.android.seatcoupons.model

data class SeatCouponBenefit(
    var benefitId : String,
    var count : Int
)
