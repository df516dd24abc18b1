/*
 * Describes one coupon using plain strings, including its expiration date and discount rate, plus
 * a list of product types and an owner.
 */
package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

data class DiscountedCouponDetails(var couponId: String,
                                   var couponTypeId: String,
                                   var couponExpirationDate : String,
                                   var geographicRegion: String,
                                   var discountRate : String,
                                   var productTypes : List<String>,
                                   @SerializedName("couponOwner")
                                   var seatCouponOwner: SeatCouponOwner)
