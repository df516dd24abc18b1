/*
 * Carries a repriced-coupon response as Gson reads it: repriced values per segment, the selected
 * coupon ids and a status.
 */
package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

data class RepricedAncillariesResponse(
    @SerializedName(value = "repricedCouponValuesBySegment")
    var repricedCouponSegments: List<RepricedCouponSegment>,
    var couponIdsSelected: List<String>,
    var responseStatus: CouponResponseStatus
)
