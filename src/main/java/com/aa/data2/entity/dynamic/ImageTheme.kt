/*
 * Holds a theme's name, url and alt strings, mapping each property to its JSON key.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageTheme(
    @Json(name = "themeName")
    val name: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "alt")
    val altUrl: String,
)
