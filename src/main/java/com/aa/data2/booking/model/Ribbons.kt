/*
 * Holds a ribbon's type and text, both optional strings.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ribbons(
    val type: String?,
    val text: String?
)
