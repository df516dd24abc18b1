package com.aa.android.home.v2

import com.aa.data2.entity.reservation.Reservation

/**
 * A reservation counts as cancelled when it holds flights and every one of them is cancelled
 * (see [ReservationFlightUtil.isFlightCancelled]); the travel cue skips such reservations.
 */
val Reservation.isCancelled: Boolean
    get() = flights?.flatten()?.let { all -> all.isNotEmpty() && all.all { ReservationFlightUtil.isFlightCancelled(it) } } ?: false
