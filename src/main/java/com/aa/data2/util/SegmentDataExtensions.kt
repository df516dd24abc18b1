/*
 * Builds connection info for a layover from two consecutive reservation segments, pairing the
 * arriving flight (receiver) with the connecting departure (nextSegment). Missing text fields
 * become empty strings, while terminals and the connection flight ID pass through unchanged.
 */
package com.aa.data2.util

import com.aa.android.model.reservation.SegmentData
import com.aa.data2.connectionExperience.ConnectionExperienceFlightInfo

/**
 * Expects nextSegment to depart after this segment: the receiver's arrival terminal and gate start
 * the connection, and nextSegment's departure terminal and gate end it.
 */
fun SegmentData.toConnectionFlightInfo(nextSegment: SegmentData): ConnectionExperienceFlightInfo {
    return ConnectionExperienceFlightInfo(
        currCarrierCode = operatorCode.orEmpty(),
        currDepartureTime = bestDepartureDate.toOffsetDateTime(),
        currOriginCountryCode = originCountryCode.orEmpty(),
        currOriginAirportCode = originAirportCode.orEmpty(),
        currDestinationCountryCode = destinationCountryCode.orEmpty(),
        currFlightStatus = departStatus.toString(),
        connectionCarrierCode = nextSegment.operatorCode.orEmpty(),
        connectionDepartureTime = nextSegment.bestDepartureDate.toOffsetDateTime(),
        connectionDestinationAirportCode = nextSegment.destinationAirportCode.orEmpty(),
        connectionFlightStatus = nextSegment.departStatus.toString(),
        connectionOriginAirportCode = nextSegment.originAirportCode.orEmpty(),
        originTerminal = arriveTerminal,
        destinationTerminal = nextSegment.departTerminal,
        connectionFlightNumber = nextSegment.flight.orEmpty(),
        connectionFlightID = nextSegment.flightId,
        startGate = arriveGate.orEmpty(),
        destinationGate = nextSegment.departGate.orEmpty(),
    )
}
