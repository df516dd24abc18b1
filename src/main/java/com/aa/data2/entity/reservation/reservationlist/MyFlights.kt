/*
 * Holds a reservation-list response: message strings plus the list of reservation items.
 */
package com.aa.data2.entity.reservation.reservationlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects JSON that omits or nulls any non-nullable field, including
 * reservationList.
 */
@JsonClass(generateAdapter = true)
data class MyFlights (val fieldErrors: String,
                      val presentationErrors: String,
                      val infoMessages: String,
                      val alertMessage: String?,
                      val messageParams: String?,
                      @Json(name = "reservationList")
                      val reservationList: List<ReservationListItem>
                      )
