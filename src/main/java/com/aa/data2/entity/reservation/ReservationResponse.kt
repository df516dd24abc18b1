package com.aa.data2.entity.reservation

import com.squareup.moshi.JsonClass

/**
 * One trip, as returned by the reservation service.
 */
@JsonClass(generateAdapter = true)
data class ReservationResponse(
    val reservation: Reservation
)
