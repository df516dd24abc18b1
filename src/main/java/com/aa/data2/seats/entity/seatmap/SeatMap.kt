/*
 * Holds one segment's seat map as an immutable value that Moshi reads and writes, each property
 * under the key in its Json annotation. Non-null properties are required, while carrierCode and
 * departureDate may be null. OffsetDateTime is not a Moshi built-in type, so the Moshi instance
 * needs an adapter for it.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * fulfillmentData is nested two levels, mapping a key to an inner map of FulfillmentData.
 */
@JsonClass(generateAdapter = true)
data class SeatMap(
  @Json(name = "segmentId") val segmentId: Int,
  @Json(name = "flightNumber") val flightNumber: String,
  @Json(name = "carrierCode") val carrierCode: String?,
  @Json(name = "originAiportCode") val originAiportCode: String,
  @Json(name = "destinationAirportCode") val destinationAirportCode: String,
  @Json(name = "departureDate") val departureDate: OffsetDateTime?,
  @Json(name = "cabinclass") val cabinclass: String,
  @Json(name = "seats") val seats: Map<String, Seat>,
  @Json(name = "fulfillmentData") val fulfillmentData: Map<String, Map<String, FulfillmentData>>,
  @Json(name = "aircraftConfiguration") val aircraftConfiguration: AircraftConfiguration,
  @Json(name = "currentSeat") val currentSeat: Map<String, String>,
  @Json(name = "legend") val legend: Map<String, List<Legend>>,
  @Json(name = "availableSeatsCount") val availableSeatsCount: Int,
  @Json(name = "messages") val messages: List<Message>)
