package com.aa.android.bags.ui

import com.aa.android.model.reservation.FlightData
import com.aa.data2.entity.reservation.Reservation

/**
 * Turns a reservation into the legacy flight data that the bag tracking screen reads.
 */
interface FlightTranslator {
    fun translateFlight(reservation: Reservation): FlightData
}
