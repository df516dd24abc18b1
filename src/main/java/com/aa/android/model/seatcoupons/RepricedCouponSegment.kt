/*
 * Pairs a segment, read from JSON key "segment", with each passenger's repriced coupon products.
 */
package com.aa.android.model.seatcoupons

import com.google.gson.annotations.SerializedName

data class RepricedCouponSegment(
    @SerializedName("segment") var seatCouponSegment : SeatCouponSegment,
    var couponPassengerRepricedProduct : List<CouponPassengerRepricedProduct>
)
