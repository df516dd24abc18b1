/*
 * Holds optional dark and light theme colour strings, either of which may be null or absent.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomBackgroundColor(
    @Json(name = "darkTheme") val darkTheme: String?,
    @Json(name = "lightTheme") val lightTheme: String?
)
