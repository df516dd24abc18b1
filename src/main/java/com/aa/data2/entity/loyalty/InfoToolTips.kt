/*
 * Two optional tooltips under the keys awardMiles and loyaltyPoints; absent keys default to null.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoToolTips(
    @Json(name = "awardMiles")
    val awardMiles: ToolTip? = null,
    @Json(name = "loyaltyPoints")
    val loyaltyPoints: ToolTip? = null,
)
