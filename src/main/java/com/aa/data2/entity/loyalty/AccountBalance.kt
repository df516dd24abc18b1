/*
 * Moshi maps each JSON balance field to a property of the same name. Mile, point, dollar and
 * segment totals are Doubles, upgradeBalance and millionMileLevelCode are Ints, and the expiration
 * date stays an unparsed String.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable or has a default, so the generated adapter fails if any field is missing
 * or null.
 */
@JsonClass(generateAdapter = true)
data class AccountBalance(
    @Json(name = "programToDateMiles") val programToDateMiles: Double,
    @Json(name = "eliteQualifyingPoints") val eliteQualifyingPoints: Double,
    @Json(name = "eliteQualifyingMiles") val eliteQualifyingMiles: Double,
    @Json(name = "eliteQualifyingDollars") val eliteQualifyingDollars: Double,
    @Json(name = "upgradeQualifyingMiles") val upgradeQualifyingMiles: Double,
    @Json(name = "upgradeBalance") val upgradeBalance: Int,
    @Json(name = "awardMileage") val awardMileage: Double,
    @Json(name = "millionMilerMileage") val millionMilerMileage: Double,
    @Json(name = "millionMileLevelCode") val millionMileLevelCode: Int,
    @Json(name = "awardMileageExpirationDate") val awardMileageExpirationDate: String,
    @Json(name = "upgradeQualify") val upgradeQualify: Boolean,
    @Json(name = "eliteQualifyingSegments") val eliteQualifyingSegments: Double
)
