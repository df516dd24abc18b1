/*
 * Describes one row decoded by RowJsonAdapter: columns come from the "col" key, type and y are
 * required, and name, value and x may be null.
 */
package com.aa.data2.entity.config.resource.aircraft.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Row(
    @Json(name = "col")
    val columns: List<Column>,
    @Json(name = "name")
    val name: String?,
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: String?,
    @Json(name = "y")
    val y: Int,
    @Json(name = "x")
    val x: Int?
)
