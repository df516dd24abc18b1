/*
 * Holds one seat price: a required display string, an optional miles display and a required price
 * group id.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalPricing(
        @Json(name = "display")
        val display: String,
        @Json(name = "displayMiles")
        val displayMiles: String?,
        @Json(name = "seatPriceGroupId")
        val seatPriceGroupId: String
)
