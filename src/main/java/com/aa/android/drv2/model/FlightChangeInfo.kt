package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

/**
 * A flight-change notice: its title, text and link; read by FlightChangeInfoJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class FlightChangeInfo(
    val title: String,
    val content: String,
    val url: String
)
