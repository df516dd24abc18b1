/*
 * Holds booking-summary ad content, with every field defaulted. isDefault is the only mutable
 * field and starts true.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandBookingSummary(
    var isDefault: Boolean = true,
    val title: String = "",
    val header: Header? = null,
    val body: String = "",
    val footer: String = "",
    val image: CobrandAdImage = CobrandAdImage(),
    val destination: String? = null
)
