package com.aa.android.seatcoupons.model

/**
 *  This is a class that represents the body required to perform a seat coupon retrieve operation
 *  @param cacheId ID required to access the booking cache
 */
data class SeatCouponRetrieveRequest(val cacheId: String)
