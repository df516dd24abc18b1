/*
 * Cached reservation paired with a staleAt value, serialized through a Moshi-generated adapter.
 */
package com.aa.data2.reservation

import com.aa.data2.entity.reservation.Reservation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CachedRes(val reservation: Reservation, val staleAt: Long) {}
