/*
 * Lazily created singleton holding an optional reservation bridge and checking whether a
 * reservation is hidden from the home screen.
 */
package com.aa.android.util

import com.aa.android.model.database.Reservation

import kotlin.jvm.JvmStatic

class ReservationUtils private constructor() {
    var reservationBridge: ReservationBridgeInterface? = null

    companion object {
        private val TAG = ReservationUtils::class.java.simpleName
        @JvmStatic
        val Instance: ReservationUtils by lazy {
            ReservationUtils()
        }
    }

    /**
     * Negates the BusinessUtils flag looked up by passenger first name, last name and record
     * locator.
     */
    fun isShowOnHomeScreenToggledOff(reservation: Reservation): Boolean {
        return !BusinessUtils.get().getShowOnHomeScreen(reservation.requestedPassengerFirstName, reservation.requestedPassengerLastName, reservation.recordLocator)
    }
}
