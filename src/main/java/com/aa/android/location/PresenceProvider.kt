package com.aa.android.location

import com.aa.data2.entity.reservation.Reservation

/**
 * Tells where the user probably is relative to a reservation's trip.
 */
interface PresenceProvider {
    fun isUserProbablyOnPlane(reservation: Reservation): Presence
}
