/*
 * JSON-mapped resource entry: an optional key, a required text value and a required secured-link
 * flag.
 */
package com.aa.data2.entity.config.resource

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceItem(
    @Json(name = "key")
    val key: String?,
    @Json(name = "value")
    val value: String,
    @Json(name = "isSecuredLink")
    val isSecuredLink: Boolean,
)
