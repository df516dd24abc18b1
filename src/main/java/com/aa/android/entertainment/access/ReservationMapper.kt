package com.aa.android.entertainment.access

import com.aa.android.entertainment.InFlightValidatorKt.isInFlight
import com.aa.android.time.AATime
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.extensions.bestArrivalTime
import com.aa.data2.extensions.bestDepartureTime

/**
 * Extension function to determine if any of the flights in a [Reservation] are currently in flight, judged from the
 * flight's cancellation and whether the current time is past its departure and arrival times.
 */
fun Reservation.isInFlight(): Boolean {
    // Read the clock once so every flight is judged against the same instant.
    val now = AATime.now()
    // Nested flight lists are merged into one; a null flight list, or an empty one, gives false.
    return flights?.flatten()?.any {
        // A flight without status counts as not cancelled
        isInFlight(
            it.flightStatus?.cancelled ?: false,
            now.isAfter(it.bestDepartureTime()),
            now.isAfter(it.bestArrivalTime())
        )
    } ?: false
}
