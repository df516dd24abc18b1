/*
 * Holds a seat product's identity alongside its original and discounted prices.
 */
package com.aa.android.model.seatcoupons

data class RepricedSeatCouponProduct(
    var type: String,
    var subType: String,
    var seatNumber: String,
    var originalPrice: OriginalPrice,
    var discountedPrice: DiscountedPrice
)
