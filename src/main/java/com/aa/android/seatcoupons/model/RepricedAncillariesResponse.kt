/*
 * Holds a repricing reply; the SerializedName annotation makes Gson read repricedCouponSegments
 * from the JSON key repricedCouponValuesBySegment instead of the property name.
 */
package com.aa.android.seatcoupons.model

import com.aa.android.model.seatcoupons.RepricedCouponSegment
import com.google.gson.annotations.SerializedName

data class RepricedAncillariesResponse(
    @SerializedName("repricedCouponValuesBySegment") var repricedCouponSegments: List<RepricedCouponSegment>,
    var couponIdsSelected: List<String>,
    var responseStatus: CouponResponseStatus
)
