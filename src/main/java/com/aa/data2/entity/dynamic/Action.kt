/*
 * Moshi-mapped action record; type and action must be present, title may be null.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String?,
    @Json(name = "action") val action: String
)
