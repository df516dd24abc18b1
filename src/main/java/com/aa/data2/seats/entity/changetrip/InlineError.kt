/*
 * A data model that Moshi reads and writes through a generated adapter, in which message and title
 * must be non-null while errorCode and seatsReviewMessage may be null.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineError(
    val errorCode: String?,
    val message: String,
    val title: String,
    val seatsReviewMessage: String?,
)
