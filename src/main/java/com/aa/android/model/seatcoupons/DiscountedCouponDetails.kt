/*
 * Holds a coupon's ids, expiry, region, rate and product types, all as strings; Gson reads the
 * owner from the JSON key "couponOwner".
 */
package com.aa.android.model.seatcoupons

import com.google.gson.annotations.SerializedName

data class DiscountedCouponDetails(
    var couponId: String,
    var couponTypeId: String,
    var couponExpirationDate: String,
    var geographicRegion: String,
    var discountRate: String,
    var productTypes: List<String>,
    @SerializedName("couponOwner")
    var seatCouponOwner: SeatCouponOwner
)
