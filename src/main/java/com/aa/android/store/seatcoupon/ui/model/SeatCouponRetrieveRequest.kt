/*
 * Wraps a single, read-only cache id as a retrieve request.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SeatCouponRetrieveRequest(val cacheId: String)
