/*
 * Server content item mapped to JSON: type and text are required, while secondaryText, style and
 * url may be null.
 */
package com.aa.data2.serveraction.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerContent(
    @Json(name = "type") val type: String,
    @Json(name = "text") val text: String,
    @Json(name = "secondaryText") val secondaryText: String?,
    @Json(name = "style") val style: String?,
    @Json(name = "url") val url: String?
)
