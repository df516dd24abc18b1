/*
 * Holds one passenger's check-in and boarding-pass details for a flight, as read from JSON by
 * Moshi. Each property takes the JSON key named in its @Json annotation, and lapInfant reads the
 * key lapInfantString.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The generated adapter throws when a non-nullable property such as seatNumber, departTime or
 * line1 is missing or null in the JSON, so those keys must always be present. Moshi has no
 * built-in adapter for OffsetDateTime, so the Moshi instance must have one registered. soldAs is
 * typed Any?, so it decodes into plain Map, List, String, Double or Boolean values that follow the
 * JSON's shape.
 */
@JsonClass(generateAdapter = true)
data class PassengerCheckin(
    @Json(name = "groupNumber") val groupNumber: String,
    @Json(name = "selectee") val selectee: Boolean,
    @Json(name = "seatNumber") val seatNumber: String,
    @Json(name = "soldAs") val soldAs: Any?,
    @Json(name = "departureGate") val departureGate: String?,
    @Json(name = "departTime") val departTime: OffsetDateTime,
    @Json(name = "boardingTime") val boardingTime: OffsetDateTime?,
    @Json(name = "checkInStatus") val checkInStatus: String?,
    @Json(name = "origin") val origin: String,
    @Json(name = "destination") val destination: String,
    @Json(name = "originCity") val originCity: String,
    @Json(name = "destinationCity") val destinationCity: String,
    @Json(name = "checkinError") val checkinError: String?,
    @Json(name = "errRootCause") val errRootCause: String?,
    @Json(name = "flightNumber") val flightNumber: String,
    @Json(name = "cabinClass") val cabinClass: CabinClass?,
    @Json(name = "checkInSequenceNumber") val checkInSequenceNumber: String?,
    @Json(name = "carrier") val carrier: Carrier,
    @Json(name = "boardingPassUrl") val boardingPassUrl: String?,
    @Json(name = "boardingPassMsg") val boardingPassMsg: String?,
    @Json(name = "flightStatus") val flightStatus: String,
    @Json(name = "wifiCarrier") val wifiCarrier: Boolean,
    @Json(name = "departureTerminal") val departureTerminal: String,
    @Json(name = "serialNumber") val serialNumber: String?,
    @Json(name = "flightKey") val flightKey: String?,
    @Json(name = "duration") val duration: String,
    @Json(name = "line1") val line1: String,
    @Json(name = "line2") val line2: String,
    @Json(name = "line3") val line3: String,
    @Json(name = "tsaKnownPax") val tsaKnownPax: Boolean,
    @Json(name = "lapInfantString") val lapInfant: String?,
    @Json(name = "exitRowSeat") val exitRowSeat: Boolean,
    @Json(name = "desiredUpgrade") val desiredUpgrade: Boolean,
    @Json(name = "priorityAccess") val priorityAccess: Boolean,
    @Json(name = "airPass") val airPass: Boolean,
)
