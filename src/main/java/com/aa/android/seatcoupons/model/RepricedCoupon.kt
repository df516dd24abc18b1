/*
 * Describes the repricing of one seat's coupon, pairing the seat and coupon type with its original
 * and discounted prices.
 */
package com.aa.android.seatcoupons.model

import com.aa.android.model.seatcoupons.DiscountedProductPrice
import com.aa.android.model.seatcoupons.OriginalProductPrice

data class RepricedCoupon(
    var seatNumber : String,
    var seatType : String,
    var couponType : String,
    var originalProductPrice : OriginalProductPrice,
    var discountedProductPrice : DiscountedProductPrice
)
