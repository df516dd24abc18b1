/*
 * Groups a cabin solution with optional callouts, which are the booking model's Callout, not this
 * package's.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripCabinInfo(
    val cabinsSolution: CabinsSolution,
    val callouts: List<Callout>?
)
