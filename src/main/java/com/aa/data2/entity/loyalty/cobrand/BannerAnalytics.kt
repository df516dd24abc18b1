/*
 * Holds banner analytics: a name, a string-to-int events map and a string-to-string evars map,
 * each empty when absent.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerAnalytics(
    @Json(name = "name")
    val name: String = "",

    @Json(name = "events")
    val events: Map<String, Int> = emptyMap(),

    @Json(name = "evars")
    val evars: Map<String, String> = emptyMap()
)
