package com.aa.data2.entity.loyalty

/**
 * How many upgrades the member may buy, and at what unit price.
 */
data class MilesUpgradePurchaseEligibility(
    val upgradePurchaseLimit: Double? = null,
    val upgradeUnitPriceInfo: UpgradeUnitPriceInfo? = null
)
