/*
 * Error payload whose fields are all optional and may be null.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookingError(
    val code: String?,
    val type: String?,
    val title: String?,
    val message: String?,
    val actions: List<Action>?
)
