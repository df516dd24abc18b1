/*
 * Describes one checked-in flight leg for a traveler, as decoded by a generated Moshi adapter. It
 * covers seat, gate, times, route, carrier, cabin, and boarding-pass text and link. Every time,
 * code and label stays a raw string, so any formatting or parsing is left to whatever code reads
 * these fields.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field except the seven Booleans is nullable with no default, so a missing or null key
 * yields null. The seven Booleans, selectee included, fall back to false when their key is
 * missing, but a JSON null for any of them makes the generated adapter throw instead.
 */
@JsonClass(generateAdapter = true)
class BoardingPassCompleteCheckinDetail(
    @Json(name = "groupNumber") val groupNumber: String?,
    @Json(name = "selectee") val selectee: Boolean = false,
    @Json(name = "seatNumber") val seatNumber: String?,
    @Json(name = "departureGate") val departureGate: String?,
    @Json(name = "departTime") val departTime: String?,
    @Json(name = "boardingTime") val boardingTime: String?,
    @Json(name = "checkInStatus") val checkInStatus: String?,
    @Json(name = "origin") val origin: String?,
    @Json(name = "destination") val destination: String?,
    @Json(name = "originCity") val originCity: String?,
    @Json(name = "destinationCity") val destinationCity: String?,
    @Json(name = "checkinError") val checkinError: String?,
    @Json(name = "errRootCause") val errRootCause: String?,
    @Json(name = "flightNumber") val flightNumber: String?,
    @Json(name = "cabinClass") val cabinClass: CabinClass?,
    @Json(name = "checkInSequenceNumber") val checkInSequenceNumber: String?,
    @Json(name = "carrier") val carrier: Carrier?,
    @Json(name = "boardingPassUrl") val boardingPassUrl: String?,
    @Json(name = "boardingPassMsg") val boardingPassMsg: String?,
    @Json(name = "flightStatus") val flightStatus: String?,
    @Json(name = "wifiCarrier") val wifiCarrier: Boolean = false,
    @Json(name = "departureTerminal") val departureTerminal: String?,
    @Json(name = "serialNumber") val serialNumber: String?,
    @Json(name = "flightKey") val flightKey: String?,
    @Json(name = "duration") val duration: String?,
    @Json(name = "line2") val line2: String?,
    @Json(name = "line1") val line1: String?,
    @Json(name = "line3") val line3: String?,
    @Json(name = "tsaKnownPax") val tsaKnownPax: Boolean = false,
    @Json(name = "exitRowSeat") val exitRowSeat: Boolean = false,
    @Json(name = "desiredUpgrade") val desiredUpgrade: Boolean = false,
    @Json(name = "priorityAccess") val priorityAccess: Boolean = false,
    @Json(name = "airPass") val airPass: Boolean = false,
)
