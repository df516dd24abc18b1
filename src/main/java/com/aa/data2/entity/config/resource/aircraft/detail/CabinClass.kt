/*
 * Holds one cabin class: its rows (JSON key row), an aisle size and a name.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabinClass(
    @Json(name = "row") val rows: List<Row>,
    @Json(name = "aisleSize") val aisleSize: Int,
    @Json(name = "name") val name: String
)
