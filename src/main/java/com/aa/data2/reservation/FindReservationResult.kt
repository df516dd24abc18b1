/*
 * Carries an optional Reservation that stays null when constructed without arguments.
 */
package com.aa.data2.reservation

import com.aa.data2.entity.reservation.Reservation

data class FindReservationResult(
    val reservation: Reservation? = null
)
