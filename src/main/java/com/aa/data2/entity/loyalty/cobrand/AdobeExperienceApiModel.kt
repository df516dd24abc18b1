/*
 * Maps a JSON object with optional target and reference strings, which default to empty, plus a
 * required nested ad display window.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdobeExperienceApiModel(
    @Json(name = "target")
    val name: String = "",

    @Json(name = "reference")
    val displayWindowReference: String = "",

    @Json(name = "adDisplayWindow")
    val adDisplayWindow: AdDisplayWindowApiModel
)
