/*
 * A button with required text and optional url and nativeRouting strings, read from JSON keys of
 * the same names.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRButton(
    @Json(name = "text") val text: String,
    @Json(name = "url") val url: String?,
    @Json(name = "nativeRouting") val nativeRouting: String?
)
