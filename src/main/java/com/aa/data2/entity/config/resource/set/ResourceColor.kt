/*
 * Three integer channels keyed red, green and blue in JSON; no range is enforced on them.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class ResourceColor(
    @Json(name = "red") val red: Int,
    @Json(name = "green") val green: Int,
    @Json(name = "blue") val blue: Int
)
