package com.aa.android.seatcoupons.model

import com.google.gson.annotations.SerializedName

/**
 *  This is a class that represents the response coming from the seat
 *  coupon retrieve operation.
 *
 *  @property numberOfCouponsToChoose number of seat coupons to choose that will be avaialble
 *  @property seatCoupons list of seat coupons availables for selection
 *
 */
data class SeatCouponRetrieveResponse(
    var numberOfCouponsToChoose: Int,
    @SerializedName("coupons")
    var seatCoupons: List<SeatCoupon>
)
