/*
 * Holds one upgrade-balance record read from JSON; every property is nullable, so a missing or
 * null key leaves it null rather than failing.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AccountUpgradeBalance(
        val transactionDate: OffsetDateTime?,
        val totalUpgrades: Int?,
        val transactionDetail: String?,
        val redeemedUpgrades: String?,
        val earnedUpgrades: Int?,
        val mileageExchanged: Int?,
        val purchasedUpgrades: Int?,
        val otherUpgrades: Int?
)
