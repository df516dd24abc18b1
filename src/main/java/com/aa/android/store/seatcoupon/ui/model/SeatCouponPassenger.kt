package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

/**
 * A POJO class representing a passenger and the seat tied to a seat coupon.
 */
data class SeatCouponPassenger(
    var aadvantageNumber: String? = "",
    var id: String? = "",
    @SerializedName("seat")
    var seatCouponSeat: SeatCouponSeat? = null
)
