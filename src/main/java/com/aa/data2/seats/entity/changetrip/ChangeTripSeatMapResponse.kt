/*
 * Holds a change-trip seat map response with optional seat images, a required exit-row disclaimer,
 * the seat maps and the travelers.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.seats.entity.seatmap.SeatImage
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripSeatMapResponse(
    val currentSeatImg: SeatImage?,
    val defaultImg: SeatImage?,
    val travelPartnerSeatImg: SeatImage?,
    val exitRowDisclaimer: String,
    val seatMapList: List<ChangeTripSeatMap>,
    val travelers: List<Traveler>
) {
    /**
     * Traveler entry in which all four name fields are required and non-null.
     */
    data class Traveler(
        val passengerId: String,
        val firstName: String,
        val lastName: String,
        val displayName: String
    )
}
