/*
 * Ties one seat's coupon to its original and discounted product prices.
 */
package com.aa.android.store.seatcoupon.ui.model

data class RepricedCoupon(
    var seatNumber: String,
    var seatType: String,
    var couponType: String,
    var originalProductPrice: OriginalProductPrice,
    var discountedProductPrice: DiscountedProductPrice
)
