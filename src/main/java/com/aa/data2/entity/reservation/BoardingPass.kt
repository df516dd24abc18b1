/*
 * Boarding pass data mapped by Moshi: title, text and url are non-null, while type (untyped),
 * errType and iconType may be null.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardingPass(
        @Json(name = "title") val title: String,
        @Json(name = "text") val text: String,
        @Json(name = "url") val url: String,
        @Json(name = "type") val type: Any?,
        @Json(name = "errType") val errType: String?,
        @Json(name = "iconType") val iconType: String?
)
