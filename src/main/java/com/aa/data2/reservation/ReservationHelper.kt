package com.aa.data2.reservation

import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import java.time.OffsetDateTime

/**
 * Trip rules the reservation cache relies on: which flight of a trip matters now, and its best
 * known (estimated, else scheduled) departure and arrival times.
 */
interface ReservationHelper {
    fun getRelevantFlight(reservation: Reservation): Flight?
    fun getBestDepartDate(flight: Flight): OffsetDateTime
    fun getBestArrivalDate(flight: Flight): OffsetDateTime
}
