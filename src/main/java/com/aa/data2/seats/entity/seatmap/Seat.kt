/*
 * One seat's map data, held in string-keyed maps, with a Moshi-generated adapter.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Seat(
    val seatFeatures: List<String>,
    val seatType: Map<String, String>,
    val totalPricing: Map<String, TotalPricing>,
    val displayData: Map<String, DisplayData>
)
