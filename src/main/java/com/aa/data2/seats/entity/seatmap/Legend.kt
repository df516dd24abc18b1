/*
 * Maps a JSON object with required name and imageKey strings and a seatFeatures string list.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Legend(
    @Json(name = "name") val name: String,
    @Json(name = "imageKey") val imageKey: String,
    @Json(name = "seatFeatures") val seatFeatures: List<String>
)
