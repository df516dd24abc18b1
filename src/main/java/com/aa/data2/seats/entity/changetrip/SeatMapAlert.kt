/*
 * Holds an alert's message and type, both optional JSON strings.
 */
package com.aa.data2.seats.entity.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeatMapAlert(
    val message: String?,
    val alertMessageType: String?,
)
