/*
 * Holds one flight's schedule, route, carrier, seat and status details as Moshi decodes them from
 * a JSON flight status payload, with each property read from the JSON key named in its annotation.
 */
package com.aa.data2.entity.flightstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Moshi's generated adapter throws JsonDataException when a non-nullable property, such as
 * departDate or flightNumber, is absent or null, while nullable ones like seatNo simply become
 * null; the OffsetDateTime fields also need an adapter for that type registered on the Moshi
 * instance, since Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class Flight(
    @Json(name = "aircraftType") val aircraftType: String?,
    @Json(name = "allowFSN") val allowFSN: Boolean,
    @Json(name = "arrivalDate") val arrivalDate: OffsetDateTime,
    @Json(name = "boardingTime") val boardingTime: OffsetDateTime?,
    @Json(name = "departDate") val departDate: OffsetDateTime,
    @Json(name = "originAirportCode") val originAirportCode: String,
    @Json(name = "originCity") val originCity: String,
    @Json(name = "originCountryCode") val originCountryCode: String?,
    @Json(name = "destinationAirportCode") val destinationAirportCode: String,
    @Json(name = "destinationCity") val destinationCity: String,
    @Json(name = "destinationCountryCode") val destinationCountryCode: String?,
    @Json(name = "flightNumber") val flightNumber: String,
    @Json(name = "flightStatus") val flightStatus: FlightStatus?,
    @Json(name = "operatingCarrierCode") val operatingCarrierCode: String,
    @Json(name = "operatingCarrierName") val operatingCarrierName: String,
    @Json(name = "marketingCarrierCode") val marketingCarrierCode: String?,
    @Json(name = "marketingCarrierName") val marketingCarrierName: String?,
    @Json(name = "miles") val miles: Int?,
    @Json(name = "oaSegment") val oaSegment: Boolean,
    @Json(name = "operationalDisclosureText") val operationalDisclosureText: String?,
    @Json(name = "priorLegFlightInfo") val priorLegFlightInfo: PriorLegFlightInfo?,
    @Json(name = "refreshTime") val refreshTime: Int?,
    @Json(name = "seatNo") val seatNo: String?,
    @Json(name = "showUpgradeStandbyList") val showUpgradeStandbyList: Boolean,
    @Json(name = "updateRequired") val updateRequired: Boolean?,
    @Json(name = "wifiCarrier") val wifiCarrier: Boolean
)
