/*
 * Moshi-parsed color reference with two strings, both defaulting to empty.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandImagePlaceholderColor(
    val type: String = "",
    val semanticColorName: String = ""
)
