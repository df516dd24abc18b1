/*
 * Wraps a PpbFlightInfo list for Moshi; an absent list defaults to empty.
 */
package com.aa.data2.entity.ppb

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PpbEligibility(
    @Json(name = "flightInfos") val flightInfos: List<PpbFlightInfo> = emptyList()
)
