/*
 * Describes a link with required title, text and url strings and two untyped optional values, type
 * and errType, kept as read from JSON.
 */
package com.aa.data2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkInfo(
    @Json(name = "title") val title: String,
    @Json(name = "text") val text: String,
    @Json(name = "url") val url: String,
    @Json(name = "type") val type: Any?,
    @Json(name = "errType") val errType: Any?,
)
