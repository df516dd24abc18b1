/*
 * Holds the required airport and scheduled strings for one end of a segment.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisruptedInfo(
        @Json(name = "airport")
        val airport: String,
        @Json(name = "scheduled")
        val scheduled: String,
)
