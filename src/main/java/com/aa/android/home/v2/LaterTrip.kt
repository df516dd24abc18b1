package com.aa.android.home.v2

import com.aa.data2.entity.reservation.Reservation

/**
 * One of the home screen's trips (the member's own or a guest look-up) with the traveler it was
 * listed for; the travel cue picks the soonest of them and the others become the later trips.
 */
data class LaterTrip(
    val reservation: Reservation,
    val requestedTravelerId: String?,
    val isGuest: Boolean
)

/**
 * True when [other] is the same trip listed for the same traveler; false for a null [other].
 */
fun Reservation.sameRecordLocatorAndRequestedTravelerId(other: Reservation?): Boolean =
    other != null && recordLocator == other.recordLocator && requestedTravelerId == other.requestedTravelerId
