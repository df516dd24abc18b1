/*
 * Moshi-parsed pixel-free point size; height and width default to zero.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandImagePointSize(
    val height: Int = 0,
    val width: Int = 0
)
