/*
 * Holds a required url and webViewTitle, mapped by Moshi from JSON keys of the same names.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "url") val url: String,
    @Json(name = "webViewTitle") val webViewTitle: String
)
