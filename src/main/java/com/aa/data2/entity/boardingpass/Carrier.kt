/*
 * Holds a carrier read from JSON, where code is required and non-null and the rest may be null.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carrier(
    @Json(name = "code") val code: String,
    @Json(name = "name") val name: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "properCaseName") val properCaseName: String?
)
