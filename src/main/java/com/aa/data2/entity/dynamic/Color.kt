/*
 * Color: a required theme list read from JSON key themes.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
    @Json(name = "themes") val colorThemes: List<ColorTheme>
)
