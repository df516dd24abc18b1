/*
 * Holds how many coupons may be chosen and the coupon list, which Gson reads from key coupons.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SeatCouponRetrieveResponse(
    var numberOfCouponsToChoose: Int,

    @SerializedName("coupons")
    var seatCoupons: List<SeatCoupon>
)
