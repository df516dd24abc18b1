/*
 * Holds a tooltip title, defaulting to empty, and an optional list of message strings.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToolTip(
        @Json(name = "title") val title: String? = "",
        @Json(name = "messages") val messages: List<String>? = null
)
