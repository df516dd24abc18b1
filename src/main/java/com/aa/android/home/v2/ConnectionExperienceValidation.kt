package com.aa.android.home.v2

import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.data.ConnectionInfo
import com.aa.data2.entity.config.resource.airport.ConnectionAirports

/**
 * Finds the connection of the travel cue's trip (the next relevant flight and the flight after it
 * in the same slice) and posts it to [viewModel]'s connectionInfo when the connection experience
 * covers it: the connecting airport is not restricted and has an indoor map holding the known
 * gates, and an international inbound flight comes from an airport of
 * [ConnectionAirports.inboundInternational]. Otherwise connectionInfo is left as it is.
 */
suspend fun AtriusConnectionValidator.validateConnectionExperience(
    travelCue: TravelCueV2,
    airports: ConnectionAirports,
    viewModel: TravelCueViewModelV2
) {
    val reservation = travelCue.relevantReservation
    val inbound = ReservationFlightUtil.getNextRelevantFlight(reservation) ?: return
    val slice = reservation.flights?.firstOrNull { it.contains(inbound) } ?: return
    val outbound = slice.getOrNull(slice.indexOf(inbound) + 1) ?: return
    val airportCode = inbound.destinationAirportCode
    if (airports.restrictedAirports.any { it.equals(airportCode, ignoreCase = true) }) return
    if (inbound.isInternational == true &&
        airports.inboundInternational.none { it.equals(inbound.originAirportCode, ignoreCase = true) }
    ) return
    if (!validateAirport(airportCode)) return

    val startGate = inbound.flightStatus?.destinationInfo?.gate
    val startTerminal = inbound.flightStatus?.destinationInfo?.terminal ?: inbound.destinationTerminal
    val destinationGate = outbound.flightStatus?.originInfo?.gate
    val destinationTerminal = outbound.flightStatus?.originInfo?.terminal ?: outbound.originTerminal
    if (!startGate.isNullOrEmpty() && !validateGateExists(airportCode, startGate, startTerminal)) return
    if (!destinationGate.isNullOrEmpty() && !validateGateExists(airportCode, destinationGate, destinationTerminal)) return

    viewModel.connectionInfo.postValue(
        ConnectionInfo(
            airportCode,
            destinationGate,
            startGate,
            startTerminal,
            destinationTerminal,
            "${slice.first().originAirportCode}-${slice.last().destinationAirportCode}",
            inbound.flightNumber
        )
    )
}
