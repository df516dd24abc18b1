package com.aa.data2.extensions

import com.aa.data2.entity.flightstatus.FlightStatus
import java.time.OffsetDateTime

/**
* Get the `actualArrivalTime` of the flight if available, otherwise `estimatedArrivalTime` if available,
* otherwise _nothing_.
* */
fun FlightStatus.bestArrival(): OffsetDateTime? {
    // An actual time wins even when an estimate is also set.
    val actual = destinationInfo.actualTime
    val estimate = destinationInfo.estimatedTime

    if (actual != null) {
        return actual
    }
    if (estimate != null) {
        return estimate
    }

    // Null only when neither time is known, so callers can fall back to the scheduled time.
    return null
}

/**
* Get the `actualDepartureTime` of the flight if available, otherwise `estimatedDepartureTime` if available,
* otherwise _nothing_.
* */
fun FlightStatus.bestDeparture(): OffsetDateTime? {
    val actual = originInfo.actualTime
    val estimate = originInfo.estimatedTime

    if (actual != null) {
        return actual
    }
    if (estimate != null) {
        return estimate
    }

    return null
}
