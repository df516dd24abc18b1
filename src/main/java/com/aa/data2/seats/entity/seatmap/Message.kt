/*
 * Maps a JSON object with two required strings, name and message, onto an immutable value.
 */
package com.aa.data2.seats.entity.seatmap

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "name") val name: String,
    @Json(name = "message") val message: String
)
