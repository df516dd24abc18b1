/*
 * Moshi model for a cobrand image URL with its point size and placeholder color; each field falls
 * back to an empty value when absent.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandImage(
    val url: String = "",
    val pointSize: CobrandImagePointSize = CobrandImagePointSize(),
    val placeholderColor: CobrandImagePlaceholderColor = CobrandImagePlaceholderColor()
)
