/*
 * Declares event classes that each carry one refreshed payload: a single reservation's flight data
 * or a whole reservation list.
 */
package com.aa.android.eventbus

import com.aa.android.model.ReservationList
import com.aa.android.model.reservation.FlightData

object ReservationEvents {
    class ReservationRefreshEvent(val reservation: FlightData)
    class ReservationListRefreshEvent(val reservationList: ReservationList)
}
