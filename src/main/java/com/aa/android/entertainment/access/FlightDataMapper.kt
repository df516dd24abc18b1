package com.aa.android.entertainment.access

import com.aa.android.entertainment.InFlightValidatorKt.isInFlight
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.time.AATime

/**
 * Extension function to determine if any of the segments in a [FlightData] are currently in flight, judged from the
 * segment's cancellation and whether the current time is past its departure and arrival times.
 */
fun FlightData.isInFlight2(): Boolean {
    // Read the clock once so every segment is judged against the same instant.
    val now = AATime.now()
    // True when at least one segment is in flight; an empty segment list gives false.
    return segments.filter {
        isInFlight(
            it.getCancelled(),
            now.isAfter(it.bestDepartureDate.toOffsetDateTime()),
            now.isAfter(it.bestArrivalDate.toOffsetDateTime())
        )
    }.any()
}
