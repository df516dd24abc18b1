/*
 * Identifies a coupon owner by advantageNumber plus first and last name.
 */
package com.aa.android.model.seatcoupons

data class SeatCouponOwner(
    var advantageNumber: String,
    var firstName: String,
    var lastName: String
)
