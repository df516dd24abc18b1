/*
 * Holds the remaining-coupon count as a string beside two nested responses; Gson reads the JSON
 * key "couponRepriceResponse" into seatCouponRepriceResponse.
 */
package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

data class AncillaryMerchandisingDetailsResponse(
    var totalRemainingEligibleCoupons: String,

    @SerializedName("couponRepriceResponse")
    var seatCouponRepriceResponse: SeatCouponRepriceResponse,

    @SerializedName("repricedAncillariesResponse")
    var repricedAncillariesResponse: RepricedAncillariesResponse
)
