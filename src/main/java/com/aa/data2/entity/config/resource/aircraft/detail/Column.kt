/*
 * Holds one cell of a seat row, keyed by JSON names such as name, sNo and x; only type and
 * exitSeat are required, and every other field may be null.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Column(
    @Json(name = "name") val imageName: String?,
    @Json(name = "type") val type: String,
    @Json(name = "sNo") val seatNumber: String?,
    @Json(name = "value") val value: String?,
    @Json(name = "x") val x: Int?,
    @Json(name = "exitSeat") val exitSeat: String,
    @Json(name = "backgroundImg") val backgroundImg: String?,
    @Json(name = "colspan") val colspan: String?
)
