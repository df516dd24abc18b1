/*
 * Cached reservation list response paired with a staleAt value, with a Moshi-generated JSON
 * adapter.
 */
package com.aa.data2.reservation

import com.aa.data2.entity.reservation.reservationlist.ReservationListResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CachedResList(val reservationList: ReservationListResponse, val staleAt: Long) {}
