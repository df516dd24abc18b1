/*
 * Holds flight details parsed from JSON by Moshi: arrival and departure airports, gates and
 * terminals, actual, estimated and scheduled times for each end, flight number, status texts with
 * display colors, and marketing and operating carriers. The timestamps are OffsetDateTime, so they
 * keep their UTC offset.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi's codegen builds this class's adapter at compile time. Non-null fields such as
 * arrivalAirportCode, flightNumber and operatingCarrierName must be present and non-null, or
 * parsing throws JsonDataException. Nullable fields accept a missing key or null. Moshi has no
 * built-in OffsetDateTime adapter, so one must be registered on its builder.
 */
@JsonClass(generateAdapter = true)
data class PriorLegFlightInfo(
    @Json(name = "arrivalActualTime") val arrivalActualTime: OffsetDateTime?,
    @Json(name = "arrivalEstimatedTime") val arrivalEstimatedTime: OffsetDateTime?,
    @Json(name = "arrivalScheduledTime") val arrivalScheduledTime: OffsetDateTime?,
    @Json(name = "arrivalAirportCode") val arrivalAirportCode: String,
    @Json(name = "arrivalGate") val arrivalGate: String?,
    @Json(name = "arrivalTerminal") val arrivalTerminal: String?,
    @Json(name = "departureActualTime") val departureActualTime: OffsetDateTime?,
    @Json(name = "departureEstimatedTime") val departureEstimatedTime: OffsetDateTime?,
    @Json(name = "departureScheduledTime") val departureScheduledTime: OffsetDateTime?,
    @Json(name = "departureAirportCode") val departureAirportCode: String,
    @Json(name = "departureGate") val departureGate: String?,
    @Json(name = "departureTerminal") val departureTerminal: String?,
    @Json(name = "flightNumber") val flightNumber: String,
    @Json(name = "flightStatus") val flightStatus: String,
    @Json(name = "flifoFlightStatusPrimary") val flifoFlightStatusPrimary: String,
    @Json(name = "flifoFlightStatusPrimaryColor") val flifoFlightStatusPrimaryColor: String,
    @Json(name = "flifoFlightStatusSecondary") val flifoFlightStatusSecondary: String,
    @Json(name = "flifoFlightStatusSecondaryColor") val flifoFlightStatusSecondaryColor: String?,
    @Json(name = "marketingCarrierCode") val marketingCarrierCode: String?,
    @Json(name = "marketingCarrierName") val marketingCarrierName: String?,
    @Json(name = "operatingCarrierCode") val operatingCarrierCode: String,
    @Json(name = "operatingCarrierName") val operatingCarrierName: String,
)
