/*
 * Holds the data block of a debug push notification as nine required, non-null fields, each mapped
 * to the JSON key of the same name.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this class through the generated DataJsonAdapter rather than by reflection.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "category") val category: String,
    @Json(name = "departureAirport") val departureAirport: String,
    @Json(name = "flightNumber") val flightNumber: String,
    @Json(name = "isDebug") val isDebug: Boolean,
    @Json(name = "operatingCarrierCode") val operatingCarrierCode: String,
    @Json(name = "payloadVersion") val payloadVersion: String,
    @Json(name = "recordLocator") val recordLocator: String,
    @Json(name = "registrationId") val registrationId: String,
    @Json(name = "scheduledTimeDeparture") val scheduledTimeDeparture: String
)
