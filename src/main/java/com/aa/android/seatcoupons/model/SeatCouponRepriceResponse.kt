package com.aa.android.seatcoupons.model

import com.google.gson.annotations.SerializedName

/**
 *  This is a class that represents the response coming from the reprice operation.
 *
 *  @property cacheId ID required to access the booking cache
 *  @property appliedCoupons number of coupons applied based on the request
 *  @property selectedCoupons number of coupons selected based on the request
 *  @property seatCouponTotalProductPrice total product price of the chosen coupons
 *  @property seatCouponRepricedetails list of the product details that were repriced
 */

data class SeatCouponRepriceResponse(
    var cacheId: String,
    var appliedCoupons: Int,
    var selectedCoupons: Int,
    @SerializedName("totalProductPrice")
    var seatCouponTotalProductPrice: SeatCouponTotalProductPrice,
    @SerializedName("repriceDetails")
    var seatCouponRepricedetails: List<SeatCouponReprice>
)
