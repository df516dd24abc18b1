package com.aa.data2.entity.reservation.reservationlist

import com.squareup.moshi.JsonClass

/**
 * The member's trips, as listed by the reservation list service.
 */
@JsonClass(generateAdapter = true)
data class ReservationListResponse(
    val myFlights: MyFlights
)
