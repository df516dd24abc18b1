/*
 * Describes a seat by number, original price and type, all nullable; each Type carries its own
 * name as value.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SeatCouponSeat(
    var number: String? = null,
    var original: SeatCouponPrice? = null,
    var type: Type? = null
) {
    enum class Type(val value: String) {
        PREFERRED("PREFERRED"),
        MCE("MCE"),
        FREE_SEAT("FREE_SEAT")
    }
}
