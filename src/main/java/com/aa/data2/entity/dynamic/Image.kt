/*
 * Holds a list of ImageTheme values read from the JSON key themes.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    @Json(name = "themes") val imageThemes: List<ImageTheme>
)
