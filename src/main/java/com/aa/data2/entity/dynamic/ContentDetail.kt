/*
 * Holds a content detail's background, title, body and action list, each mapped to the JSON key of
 * the same name.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDetail(
    @Json(name = "background") val background: Background,
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String,
    @Json(name = "actions") val actions: List<Action>
)
