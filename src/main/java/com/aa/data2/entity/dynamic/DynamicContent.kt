/*
 * Pairs a type string with a list of ContentMain entries, both required in JSON.
 */
package com.aa.data2.entity.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicContent(
    @Json(name = "type") val type: String,
    @Json(name = "content") val content: List<ContentMain>
)
