/*
 * Carries the seat map for one flight, including seats, legend, alerts and fulfillment data, as
 * decoded from JSON by Moshi; only departure date, airports and flight number are non-null.
 */
package com.aa.data2.seats.entity.changetrip

import com.aa.data2.seats.entity.seatmap.Legend
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi's generated adapter rejects input where a non-null field is absent or null, while absent
 * nullable fields decode to null; OffsetDateTime needs an adapter registered on the Moshi
 * instance.
 */
@JsonClass(generateAdapter = true)
data class ChangeTripSeatMap(
    val aircraftConfiguration: AircraftConfiguration?,
    val availableSeatsCount: Int?,
    val cabinClass: String?,
    val carrierCode: String?,
    val currentSeat: Map<String, String>?,
    val departureDate: OffsetDateTime,
    val destinationAirportCode: String,
    val originAirportCode: String,
    val flightNumber: String,
    val segmentId: Int?,
    val seats: List<ChangeTripSeat>?,
    val fulfillmentData: Map<String, List<ChangeTripFulfillmentData>>?,
    val seatMapAlert: SeatMapAlert?,
    val legend: Map<String, List<Legend>>?,
    val seatMapInlineError: InlineError?
)
