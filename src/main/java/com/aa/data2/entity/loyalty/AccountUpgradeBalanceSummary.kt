/*
 * Groups a previous balance and its list of balance records with an optional eligibility object;
 * its JSON adapter requires the first two.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountUpgradeBalanceSummary(
        @Json(name = "previousBalance") val previousBalance: Double,
        @Json(name = "accountUpgradeBalances") val accountUpgradeBalances: List<AccountUpgradeBalance>,
        @Json(name = "milesUpgradePurchaseEligibility") val milesUpgradePurchaseEligibility: MilesUpgradePurchaseEligibility?
)
