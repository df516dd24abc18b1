/*
 * Wraps one immutable cacheId string, the same field CouponEligibilityResponse carries.
 */
package com.aa.android.store.seatcoupon.ui.model

data class AncillaryMerchandisingDetailsRequest(
    val cacheId: String
)
