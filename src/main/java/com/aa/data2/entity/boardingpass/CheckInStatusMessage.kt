/*
 * Holds a check-in status message from JSON; title, text, iconType and url may each be null.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInStatusMessage(
    @Json(name = "title") val title: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "iconType") val iconType: String?,
    @Json(name = "url") val url: String?
)
