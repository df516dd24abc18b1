/*
 * Pairs a cache id with the list of selected coupon ids.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SeatCouponRepriceRequest(
    var cacheId: String,
    var selectedCouponsId: List<String>,
)
