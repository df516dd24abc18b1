/*
 * Loyalty status section parsed from JSON, with tiers read from the collapsibleTiers key; every
 * field defaults to empty when missing.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AAdvantageStatusInfo(
    val title:String = "",
    val subtitle:String = "",
    @Json(name = "collapsibleTiers")
    val tierLevels: List<TierLevelInfo> = emptyList(),
    val links: List<AccountLink> = emptyList()
)
