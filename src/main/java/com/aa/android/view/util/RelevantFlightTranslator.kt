package com.aa.android.view.util

import com.aa.android.model.reservation.FlightData
import com.aa.data2.entity.reservation.Reservation

/**
 * Gives the legacy FlightData of a reservation's relevant flight. AppModule provides the
 * implementation.
 */
interface RelevantFlightTranslator {
    fun getRelevantFlightData(reservation: Reservation): FlightData
}
