/*
 * Moshi model for cobrand content. Every field has a default, so missing JSON keys give empty
 * strings and empty nested objects, and isDefault stays true.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cobrand(
    var isDefault: Boolean = true,
    val title: String = "",
    val body: String = "",
    val footer: String = "",
    val image: CobrandImage = CobrandImage(),
    val destination: CobrandImageDestination = CobrandImageDestination()
)
