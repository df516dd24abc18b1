/*
 * Optional start and end strings of an ad display window, both defaulting to null.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdDisplayWindowApiModel(
    @Json(name = "start") val start: String? = null,
    @Json(name = "end") val end: String? = null
)
