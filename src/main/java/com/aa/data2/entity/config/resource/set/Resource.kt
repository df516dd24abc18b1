/*
 * Holds one named entry read from JSON: a path, an update stamp, x, y, height and width as
 * doubles, and a color that may be null.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class Resource(
    @Json(name = "name") val name: String,
    @Json(name = "path") val path: String,
    @Json(name = "lastUpdated") val lastUpdated: String,
    @Json(name = "x") val x: Double,
    @Json(name = "y") val y: Double,
    @Json(name = "height") val height: Double,
    @Json(name = "width") val width: Double,
    @Json(name = "color") val color: ResourceColor?
)
