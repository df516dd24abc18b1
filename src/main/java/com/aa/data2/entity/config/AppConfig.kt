/*
 * Holds the toggle, resource-update and property lists; the JSON key "resources" maps to
 * resourceLastUpdates.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "toggles")
    val toggles: List<Toggle>,
    @Json(name = "resources")
    val resourceLastUpdates: List<ResourceLastUpdate>,
    @Json(name = "properties")
    val properties: List<Property>
)
