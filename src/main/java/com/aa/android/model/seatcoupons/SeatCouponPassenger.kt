/*
 * Links a passenger id and aadvantageNumber to an optional seat.
 */
package com.aa.android.model.seatcoupons

import com.google.gson.annotations.SerializedName

data class SeatCouponPassenger (
    var aadvantageNumber: String? = "",
    var id: String? = "",
    @SerializedName("seat") var seatCouponSeat: SeatCouponSeat? = null
)
