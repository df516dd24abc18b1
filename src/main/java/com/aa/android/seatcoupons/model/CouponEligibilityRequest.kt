/*
 * A mutable data holder whose fields all have empty defaults; Gson writes the segment list under
 * the JSON key "segments".
 */
package com.aa.android.seatcoupons.model

import com.aa.android.model.seatcoupons.SeatCouponSegment
import com.google.gson.annotations.SerializedName

data class CouponEligibilityRequest(
    var aadvantageNumbers: List<String> = emptyList(),

    var locale: String? = "",

    var pnr: String? = "",

    @SerializedName("segments")
    var seatCouponSegments: List<SeatCouponSegment> = emptyList()
)
