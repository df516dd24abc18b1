package com.aa.data2.util

import com.aa.android.model.reservation.SegmentData
import com.aa.data2.connectionExperience.ConnectionExperienceFlightInfo

/**
 * The receiver is the arriving segment and nextSegment the departing one. The connection airport
 * is taken from nextSegment's origin. Origin terminal and gate come from this segment's arrival
 * side. Missing codes become empty strings rather than null.
 */
fun SegmentData.toConnectionFlightInfo(nextSegment: SegmentData): ConnectionExperienceFlightInfo {
    return ConnectionExperienceFlightInfo(
        originCarrier = operatorCode.orEmpty(),
        originDepartTime = bestDepartureDate.toOffsetDateTime(),
        originCountryCode = originCountryCode.orEmpty(),
        originAirportCode = originAirportCode.orEmpty(),
        destinationCountryCode = destinationCountryCode.orEmpty(),
        originDepartStatus = departStatus.toString(),
        destinationCarrier = nextSegment.operatorCode.orEmpty(),
        destinationAirportDepartTime = nextSegment.bestDepartureDate.toOffsetDateTime(),
        destinationAirportCode = nextSegment.destinationAirportCode.orEmpty(),
        destinationAirportDepartStatus = nextSegment.departStatus.toString(),
        connectionAirportCode = nextSegment.originAirportCode.orEmpty(),
        originTerminal = arriveTerminal,
        destinationTerminal = nextSegment.arriveTerminal,
        destinationFlightNumber = nextSegment.flight.orEmpty(),
        destinationFlightId = nextSegment.flightId,
        originGate = arriveGate.orEmpty(),
        destinationGate = nextSegment.departGate.orEmpty(),
    )
}
