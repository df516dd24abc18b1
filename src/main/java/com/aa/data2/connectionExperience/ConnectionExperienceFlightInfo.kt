/*
 * Holds one immutable snapshot pairing the current flight's carrier, departure time, origin,
 * destination country and status with the connecting flight's details, terminals and gates.
 */
package com.aa.data2.connectionExperience

import java.time.OffsetDateTime

/**
 * Generated equals, hashCode and copy use all eighteen properties; only the two terminals accept
 * null, and every field except trueOnd must be passed.
 */
data class ConnectionExperienceFlightInfo(
    val currCarrierCode: String,
    val currDepartureTime: OffsetDateTime,
    val currOriginCountryCode: String,
    val currOriginAirportCode: String,
    val currDestinationCountryCode: String,
    val currFlightStatus: String,
    val connectionCarrierCode: String,
    val connectionDepartureTime: OffsetDateTime,
    val connectionDestinationAirportCode: String,
    val connectionFlightStatus: String,
    val connectionOriginAirportCode: String,
    val originTerminal: String?,
    val destinationTerminal: String?,
    val connectionFlightNumber: String,
    val connectionFlightID: Int,
    val startGate: String,
    val destinationGate: String,
    val trueOnd: String = ""
)
