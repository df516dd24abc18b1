package com.aa.data2.entity.loyalty

/**
 * Price of one upgrade unit bought with miles.
 */
data class UpgradeUnitPriceInfo(
    val amount: Double? = null,
    val tax: Double? = null,
    val total: Double? = null,
    val refunds: Double? = null,
    val currency: String? = null
)
