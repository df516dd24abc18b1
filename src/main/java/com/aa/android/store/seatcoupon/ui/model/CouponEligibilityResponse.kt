/*
 * Holds a cacheId, a count and an eligible flag; only bffRegion may be null.
 */
package com.aa.android.store.seatcoupon.ui.model

data class CouponEligibilityResponse(
    var cacheId: String,
    var count: Int,
    var eligible: Boolean,
    var bffRegion: String?
)
