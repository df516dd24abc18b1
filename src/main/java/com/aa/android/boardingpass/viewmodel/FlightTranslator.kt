package com.aa.android.boardingpass.viewmodel

import com.aa.android.model.reservation.FlightData
import com.aa.data2.entity.reservation.Reservation

/**
 * Turns a reservation of the data layer into the legacy FlightData the boarding pass screens use.
 * AppModule provides the implementation.
 */
interface FlightTranslator {
    fun translateFlight(reservation: Reservation): FlightData
}
