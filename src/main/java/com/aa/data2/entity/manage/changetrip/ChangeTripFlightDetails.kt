/*
 * Describes one slice of a trip being changed, including its origin and destination airports, and
 * can reduce the slice to a text key.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripFlightDetails(
    val direction: String,
    val selectedSlice: Boolean,
    val originAirport: Airport,
    val destinationAirport: Airport,
    val departDate: String,
    val sliceIndex: Int
) {
    @JsonClass(generateAdapter = true)
    data class Airport(
        val airportCode: String,
        val countryCode: String
    )

    /**
     * Joins five fields with '|'; sliceIndex and the country codes are left out, so slices that
     * differ only in those produce the same key.
     */
    fun toRequestKey(): String =
        "$direction|$selectedSlice|${originAirport.airportCode}|${destinationAirport.airportCode}|$departDate"
}
