/*
 * Holds one flight segment's fields as strings for Moshi; in JSON only carrierCode may be left
 * out.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightProductDetail(
    val departDate: String,
    val destinationAirportCode: String,
    val originAirportCode: String,
    val segmentId: String,
    val flightNumber: String,
    val cabinClass: String,
    val carrierCode: String = "AA",
)
