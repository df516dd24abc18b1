/*
 * Moshi-mapped background with an optional image and an optional color, both nullable.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Background(
    @Json(name = "image") val image: Image?,
    @Json(name = "color") val color: Color?
)
