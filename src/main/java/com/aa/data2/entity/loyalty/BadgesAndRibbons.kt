/*
 * Wraps one required Badges value under the JSON key "badges".
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgesAndRibbons(
    @Json(name = "badges") val badges: Badges
)
