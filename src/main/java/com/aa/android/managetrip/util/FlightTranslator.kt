package com.aa.android.managetrip.util

import com.aa.android.model.reservation.FlightData
import com.aa.data2.entity.reservation.Reservation

/**
 * Turns a reservation into the legacy flight data that the cancel-trip screens read
 * (provided by di/AppModule).
 */
interface FlightTranslator {
    fun translateFlight(reservation: Reservation): FlightData
}
