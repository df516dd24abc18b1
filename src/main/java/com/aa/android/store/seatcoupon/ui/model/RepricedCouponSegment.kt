/*
 * Groups one flight segment with its per-passenger repriced products; Gson fills seatCouponSegment
 * from the JSON key "segment".
 */
package com.aa.android.store.seatcoupon.ui.model

import com.aa.android.model.seatcoupons.CouponPassengerRepricedProduct
import com.google.gson.annotations.SerializedName

data class RepricedCouponSegment(
    @SerializedName(value = "segment")
    var seatCouponSegment: SeatCouponSegment,
    var couponPassengerRepricedProduct: List<CouponPassengerRepricedProduct>
)
