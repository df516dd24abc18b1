/*
 * Describes a seat by number, original price and category; every field may be null.
 */
package com.aa.android.model.seatcoupons

data class SeatCouponSeat(var number: String? = null, var original: SeatCouponPrice? = null, var type: Type? = null) {
    enum class Type(val value: Any) {
        PREFERRED("PREFERRED"),
        MCE("MCE"),
        FREE_SEAT("FREE_SEAT")
    }
}
