/*
 * Holds one flight leg's times, airports, aircraft, durations and extras. Every property is
 * nullable, so any field can be absent.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Tells Moshi to pair this class with LegJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class Leg(
    val aircraft: Aircraft?,
    val arrivalDateTime: OffsetDateTime?,
    val connectionTimeInMinutes: Int?,
    val departureDateTime: OffsetDateTime?,
    val destination: AirportLocation?,
    val durationInMinutes: Int?,
    val onTimePerformance: OnTimePerformance?,
    val origin: AirportLocation?,
    val productDetails: List<ProductDetail>?,
    val amenities: List<Amenity>?,
    val arrivesNextDay: String?
)
