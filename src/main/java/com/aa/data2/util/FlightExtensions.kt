/*
 * Gives a flight's estimated arrival or departure time from its status, or its arrivalDate or
 * departDate when any link is null.
 */
package com.aa.data2.util

import com.aa.data2.entity.reservation.Flight
import java.time.OffsetDateTime

fun Flight.bestEstimatedArrivalTime(): OffsetDateTime {
    return flightStatus?.destinationInfo?.estimatedTime ?: arrivalDate
}

fun Flight.bestEstimatedDepartureTime(): OffsetDateTime {
    return flightStatus?.originInfo?.estimatedTime ?: departDate
}
