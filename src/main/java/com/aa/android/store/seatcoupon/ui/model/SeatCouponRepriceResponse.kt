/*
 * Holds a reprice result with coupon counts, a total price and details; SerializedName maps JSON
 * keys totalProductPrice and repriceDetails onto renamed fields.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SeatCouponRepriceResponse(
    var cacheId: String,
    var appliedCoupons: Int,
    var selectedCoupons: Int,

    @SerializedName("totalProductPrice")
    var seatCouponTotalProductPrice: SeatCouponTotalProductPrice,

    @SerializedName("repriceDetails")
    var seatCouponRepricedetails: List<SeatCouponReprice>
)
