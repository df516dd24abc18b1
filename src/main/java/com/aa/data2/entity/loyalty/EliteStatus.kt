/*
 * Moshi model of an elite tier: tierLevel must be present and non-null, while statusExpirationDate
 * may be null.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EliteStatus(
    @Json(name = "tierLevel")
    val tierLevel: String,
    @Json(name = "statusExpirationDate")
    val statusExpirationDate: String?
)
