/*
 * Holds the decoded loyalty account payload. Status and points info are required, while the
 * header, award miles and tool tips default to null when absent.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountResponse(
    @Json(name = "aadvantageStatus") val aadvantageStatusInfo: AAdvantageStatusInfo,
    @Json(name = "loyaltyPoints") val loyaltyPointsInfo: LoyaltyPointsInfo,
    @Json(name = "accountHeader") val accountHeader: AccountHeader? = null,
    @Json(name = "awardMiles") val awardMiles: Int? = null,
    @Json(name = "infoToolTips") val infoToolTips: InfoToolTips? = null
)
