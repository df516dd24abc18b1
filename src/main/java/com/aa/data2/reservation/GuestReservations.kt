/*
 * Holds a non-null list of GuestReservation that GuestReservationsJsonAdapter reads and writes.
 */
package com.aa.data2.reservation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestReservations(
    val reservationList: List<GuestReservation>
)
