/*
 * Describes one listed reservation: identifying strings, dates and a next-reservation flag, with
 * optional status and full Reservation.
 */
package com.aa.data2.entity.reservation.reservationlist

import com.aa.data2.entity.reservation.Reservation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The generated adapter needs an OffsetDateTime adapter registered on the Moshi instance, and
 * fails when a non-nullable field such as flightDate is absent or null.
 */
@JsonClass(generateAdapter = true)
data class ReservationListItem (

    @Json(name = "recordLocator")
    val recordLocator: String,

    @Json(name = "reservationName")
    val reservationName: String,

    @Json(name = "pnrCreationDate")
    val pnrCreationDate: OffsetDateTime,

    @Json(name = "flightDate")
    val flightDate: OffsetDateTime,

    @Json(name = "reservationSource")
    val reservationSource: String,

    @Json(name = "reservationStatus")
    val reservationStatus: String?,

    @Json(name = "nextRes")
    val nextRes: Boolean,

    @Json(name = "lastTravelDate")
    val lastTravelDate: OffsetDateTime?,

    @Json(name = "reservation")
    val reservation: Reservation?
)
