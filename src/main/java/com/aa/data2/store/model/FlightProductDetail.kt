/*
 * Holds a flight's date, airports, carrier, segment, flight number and cabin as strings; Moshi
 * builds its adapter.
 */
package com.aa.data2.store.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightProductDetail(
    val departDate: String,
    val destinationAirportCode: String,
    val originAirportCode: String,
    val carrierCode: String,
    val segmentId: String,
    val flightNumber: String,
    val cabinClass: String
) {
}
