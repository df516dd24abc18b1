/*
 * Moshi-mapped theme: name comes from key themeName, and hexColor is a required string.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorTheme(
    @Json(name = "themeName") val name: String,
    @Json(name = "hexColor") val hexColor: String
)
