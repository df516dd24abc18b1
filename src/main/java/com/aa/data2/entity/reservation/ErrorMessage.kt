/*
 * A key and title pair, and both must be non-null strings when parsed.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorMessage(
    @Json(name = "key")
    val key: String,
    @Json(name = "title")
    val title: String,
)
