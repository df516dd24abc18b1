/*
 * Card title and message, both required strings read from JSON keys of the same names.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRCardContent(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String
)
