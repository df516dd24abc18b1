package com.aa.android.home.v2

import com.aa.data2.entity.reservation.Reservation

/**
 * The trips the home screen's callout providers look at: the travel cue reservation (null when
 * there is none), the member's own reservations and the guest look-ups.
 */
data class CalloutInfo(
    val relevantReservation: Reservation?,
    val retrievedReservations: List<Reservation>,
    val guestReservations: List<Reservation>
)
