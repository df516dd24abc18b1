/*
 * One seat's id and feature list, with type, pricing and display data each held in a string-keyed
 * map.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.seats.entity.seatmap.TotalPricing
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripSeat(
    val seatId: String,
    val seatFeatures: List<String>,
    val seatType: Map<String, String>,
    val totalPricing: Map<String, TotalPricing>,
    val displayData: Map<String, DisplayData>
)
