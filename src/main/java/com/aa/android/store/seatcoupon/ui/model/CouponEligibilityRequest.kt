package com.aa.android.store.seatcoupon.ui.model

import com.google.gson.annotations.SerializedName

/**
 * Asks which of the travelers' seat coupons apply to the segments. Every field has a default;
 * locale and pnr default to empty, not null.
 */
data class CouponEligibilityRequest(
    @SerializedName("aadvantageNumbers")
    var travelerAdvantageNumbers: List<String> = emptyList(),

    var locale: String? = "",

    var pnr: String? = "",

    var segments: List<SeatCouponSegment> = emptyList()
)
