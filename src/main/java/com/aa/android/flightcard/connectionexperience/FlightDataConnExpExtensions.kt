/*
 * Builds layover connection details for a reservation and picks the first one that passes airport
 * and gate checks. generateConnectionInfo pairs, in each slice, the next segment still to depart
 * with the segment before it and keeps whatever ConnectionExperienceV2 validates, so each slice
 * yields at most one connection. getEligibleConnections then runs those through an
 * AtriusConnectionValidator.
 */
package com.aa.android.flightcard.connectionexperience

import com.aa.android.aabase.util.DebugLog
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.connectionExperience.ConnectionExperienceV2
import com.aa.android.data.ConnectionInfo
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.util.toConnectionFlightInfo
import com.aa.data2.entity.config.resource.airport.ConnectionAirports
import java.time.OffsetDateTime

fun generateConnectionInfo(
    connectionAirports: ConnectionAirports,
    slices: List<Slice>,
    validationTime: OffsetDateTime = OffsetDateTime.now()
): List<ConnectionInfo> {
    return slices.mapIndexed { index, slice ->
        val nextFlights =
            slice.segments.filter { validationTime.isBefore(it.bestDepartureDate.toOffsetDateTime()) }
        if (nextFlights.isNotEmpty()) {

            //look up the current flight in the slice
            val current = slice.segments.indexOf(nextFlights.first())

            //Is it valid to go back one.. is there a reason to if there is no connection?
            val before: Int = current.minus(1).takeIf { it >= 0 && it < slice.segments.size }
                ?: return@mapIndexed emptyList()

            //create the connection using current and before
            print("Creating connection for slice:$index at [$before, $current]")

            // Example: segments A, B, C with A already departed gives current 1 and before 0,
            // pairing A with B. If no segment has departed, before would be -1 and the slice
            // returns empty before reaching here.
            val curr: SegmentData = slice.segments[before]
            val nxt: SegmentData = slice.segments[current]
            val c = curr.toConnectionFlightInfo(nxt)

            val connectionInfo = ConnectionExperienceV2(connectionAirports, c).validate()

            connectionInfo?.let {
                // Tags the connection with the id of the departing flight, not the arriving one.
                it.connectionFlightId = slice.segments[current].flightId
                print("Adding connection for slice:$index at [$current, ${current.plus(1)}] $it")
                listOf(it)
            } ?: emptyList()
        } else
            emptyList()
    }.flatten()
}


suspend fun FlightData.getEligibleConnections(
    airports: ConnectionAirports,
    validator: AtriusConnectionValidator,
): ConnectionInfo? {
    // mapNotNull drops connections that fail any check, and firstOrNull returns the earliest
    // slice's valid connection, or null.
    return generateConnectionInfo(airports, slices).mapNotNull {

        //cherry-pick the connection properties

        val airportValid = validator.validateAirport(it.airportCode)

        val startGate = it.startGate
        // A missing or empty gate passes; only a known gate is checked against the validator.
        val originGateValid = if (startGate.isNullOrEmpty()) {
            true
        } else {
            validator.validateGateExists(it.airportCode, startGate, it.startTerminal)
        }

        val destinationGate = it.destinationGate
        val departureGateValid = if (destinationGate.isNullOrEmpty()) {
            true
        } else {
            validator.validateGateExists(
                it.airportCode,
                destinationGate,
                it.destinationTerminal
            )
        }

        print("airportValid:$airportValid, originGate:$originGateValid, departureGate:$departureGateValid")

        if (airportValid && originGateValid && departureGateValid) {
            //good connection
            it
        } else {
            null
        }
    }.firstOrNull()
}


/**
 * Being private, this shadows Kotlin's print only within this file, routing output to DebugLog.
 */
private fun print(text: String) {
    DebugLog.d("ConnectionExperienceV2 fc", text)
}
