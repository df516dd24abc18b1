/*
 * Carries a change-trip summary request: four nullable properties are optional and the rest
 * required, which the generated ChangeTripSummaryRequestJsonAdapter enforces when reading.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripSummaryRequest(
    val cacheKey: String,
    val selectedSolutionIndex: Int,
    val sliceHash: String,
    val lastName: String,
    val refundable: Boolean?,
    val currentSlice: Int?,
    val isCobrandedCardMember: Boolean?,
    val eliteLevel: String?,
    val flightDetails: List<ChangeTripFlightDetails>,
    val paxCount: Int
)
