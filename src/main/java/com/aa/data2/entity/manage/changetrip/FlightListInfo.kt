/*
 * Models a change-trip flight list: a cache key, two trip headers, solutions read from
 * solutionList, and optional callouts.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.Callout
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlightListInfo(
    val cacheKey: String,
    val previousTripHeader: TripHeader,
    val changeFeeHeader: TripHeader,
    @Json(name = "solutionList")
    val solutions: List<SolutionList>,
    val callouts: List<Callout>?,
)
