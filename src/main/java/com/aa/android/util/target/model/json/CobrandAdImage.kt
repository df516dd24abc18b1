/*
 * Holds an ad image's url, point size and placeholder color, each with a default so partial JSON
 * still builds.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandAdImage(
    val url: String? = "",
    val pointSize: CobrandImagePointSize = CobrandImagePointSize(),
    val placeholderColor: CobrandImagePlaceholderColor = CobrandImagePlaceholderColor()
)
