/*
 * Extension functions on Flight that pick the most current departure or arrival time and build a
 * ConnectionExperienceFlightInfo for a flight and the flight after it. Both legs of that info get
 * their departure times from bestDepartureTime, which relies on FlightStatus.bestDeparture.
 */
package com.aa.data2.extensions

import com.aa.data2.connectionExperience.ConnectionExperienceFlightInfo
import com.aa.data2.entity.reservation.Flight
import java.time.OffsetDateTime

/**
* Get the `actualArrivalTime` of the flight if available, otherwise `estimatedArrivalTime` if available,
* otherwise the scheduled `arrivalDate`.
* */
fun Flight.bestArrivalTime(): OffsetDateTime {
    // Falls back to the scheduled arrivalDate when flightStatus is null or when it has neither an
    // actual nor an estimated arrival.
    return flightStatus?.bestArrival() ?: arrivalDate
}

/**
* Get the `actualDepartureTime` of the flight if available, otherwise `estimatedDepartureTime` if available,
* otherwise the scheduled `departDate`.
* */
fun Flight.bestDepartureTime(): OffsetDateTime {
    return flightStatus?.bestDeparture() ?: departDate
}

/**
 * The receiver fills the curr fields and both terminals, and nextFlight fills the connection
 * fields. Null country codes, statuses and gates become "", and a null flightId becomes 0.
 * startGate is the receiver's arrival gate and destinationGate is nextFlight's departure gate.
 */
fun Flight.toConnectionFlightInfo(nextFlight: Flight): ConnectionExperienceFlightInfo =
    ConnectionExperienceFlightInfo(
        currCarrierCode = operatingCarrierCode,
        currDepartureTime = bestDepartureTime(),
        currOriginCountryCode = originCountryCode ?: "",
        currOriginAirportCode = originAirportCode,
        currDestinationCountryCode = destinationCountryCode ?: "",
        currFlightStatus = flightStatus?.flightStatus ?: "",
        connectionCarrierCode = nextFlight.operatingCarrierCode,
        connectionDepartureTime = nextFlight.bestDepartureTime(),
        connectionDestinationAirportCode = nextFlight.destinationAirportCode,
        connectionFlightStatus = nextFlight.flightStatus?.flightStatus ?: "",
        connectionOriginAirportCode = nextFlight.originAirportCode,
        originTerminal = originTerminal,
        destinationTerminal = destinationTerminal,
        connectionFlightNumber = nextFlight.flightNumber,
        connectionFlightID = nextFlight.flightId ?: 0,
        startGate = flightStatus?.destinationInfo?.gate ?: "",
        destinationGate = nextFlight.flightStatus?.originInfo?.gate ?: ""
    )
