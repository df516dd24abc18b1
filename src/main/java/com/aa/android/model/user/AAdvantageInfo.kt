/*
 * Carries three optional values mapped from the JSON keys statusExpr, totalAwardMileage and
 * awardMilesExpiration; each defaults to null when its key is absent.
 */
package com.aa.android.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Deprecated("Do not use this class to access these values. Please use the top level fields in the User.kt class")
@JsonClass(generateAdapter = true)
data class AAdvantageInfo(
    @Json(name = "statusExpr") val statusExpiration: String? = null,
    @Json(name = "totalAwardMileage") val awardMiles: Int? = null,
    @Json(name = "awardMilesExpiration") val awardMilesExpiration: String? = null
)
