/*
 * Moshi's generated adapter reads a card's required title and message strings from JSON.
 */
package com.aa.data2.entity.manage.lapinfant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantCardContent(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
)
