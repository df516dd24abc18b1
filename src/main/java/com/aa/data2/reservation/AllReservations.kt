/*
 * Bundles a user's reservation list response with retrieved and guest reservation lists, plus an
 * optional error response typed for the reservation list.
 */
package com.aa.data2.reservation

import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.entity.reservation.reservationlist.ReservationListResponse
import com.aa.dataretrieval2.DataResponse

data class AllReservations(
    val userReservations: ReservationListResponse?,
    val retrievedUserReservations: List<Reservation>,
    val guestReservations: List<Reservation>,
    val errorResponse: DataResponse.Error<ReservationListResponse>? = null
)
