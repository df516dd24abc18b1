/*
 * Lists one passenger's seat coupons with an available count, the coupon ids and an expiration
 * date kept as text.
 */
package com.aa.android.seatcoupons.model

data class SeatCoupon(
    var available : Int,
    var ids : List<String>,
    var firstName : String,
    var lastName : String,
    var couponTypeDisplay : String,
    var expirationDate : String
)
