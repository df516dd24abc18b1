/*
 * Pairs an origin and a destination, each a DisruptedInfo and both required.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisruptedSegment(
        @Json(name = "origin")
        val origin: DisruptedInfo,
        @Json(name = "destination")
        val destination: DisruptedInfo,
)
