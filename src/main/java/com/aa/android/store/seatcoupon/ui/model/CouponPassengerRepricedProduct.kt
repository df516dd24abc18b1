package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key "coupon" into discountedCouponDetails; other names match.
 */
data class CouponPassengerRepricedProduct(
    @SerializedName("coupon")
    var discountedCouponDetails: DiscountedCouponDetails,
    var passengerId: String,
    var repricedProduct: RepricedSeatCouponProduct
)
