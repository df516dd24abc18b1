package com.aa.android.di.foundation

import com.aa.android.home.v2.ReservationFlightUtil
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationHelper
import java.time.OffsetDateTime

/**
 * The reservation cache's trip rules, taken from the app's reservation helpers: the next relevant
 * flight of the trip and its best known departure and arrival times.
 */
class DefaultReservationHelper : ReservationHelper {

    override fun getRelevantFlight(reservation: Reservation): Flight? =
        ReservationFlightUtil.getNextRelevantFlight(reservation)

    override fun getBestDepartDate(flight: Flight): OffsetDateTime =
        ReservationFlightUtil.getBestDepartureTime(flight)

    override fun getBestArrivalDate(flight: Flight): OffsetDateTime =
        ReservationFlightUtil.getBestArrivalTime(flight)
}
