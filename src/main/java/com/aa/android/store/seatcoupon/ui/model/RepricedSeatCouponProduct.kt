/*
 * Describes one repriced seat product, by type, subtype and seat, with its original and discounted
 * prices.
 */
package com.aa.android.store.seatcoupon.ui.model

data class RepricedSeatCouponProduct(
    var type: String,
    var subType: String,
    var seatNumber: String,
    var originalPrice: OriginalPrice,
    var discountedPrice: DiscountedPrice
)
