package com.aa.android.seatcoupons.model

/**
 *  This is a class that represents the body required to perform a
 *  seat coupon reprice operation
 *  @param cacheId ID required to access the booking cache
 *  @param selectedCouponsId list of the id of the seat coupons selected by the user
 */
data class SeatCouponRepriceRequest(
    var cacheId: String,
    var selectedCouponsId: List<String>
)
