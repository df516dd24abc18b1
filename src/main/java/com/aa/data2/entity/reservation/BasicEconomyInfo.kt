/*
 * Holds basic economy flags, an optional boarding-pass alert and a restrictions URL; every
 * property is nullable, and @JsonClass ties it to a Moshi adapter.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasicEconomyInfo(
        @Json(name = "beBaggagePopup") val beBaggagePopup: Boolean?,
        @Json(name = "suppressBoardingPass") val suppressBoardingPass: Boolean?,
        @Json(name = "boardingPassAlert") val boardingPassAlert: BasicEconomyAlert?,
        @Json(name = "restrictionsUrl") val restrictionsUrl: String?
)
