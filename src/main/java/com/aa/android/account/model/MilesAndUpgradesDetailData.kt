/*
 * Gson model of one card type's detail screen: its type, activity date range, title, and upgrade
 * sections read from the deposited, available, redeemed and expired keys. Every field defaults to
 * null, so any key the JSON leaves out stays null.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class MilesAndUpgradesDetailData(
        @SerializedName("type")
        val type: MilesAndUpgradesCardType? = null,
        @SerializedName("activity")
        val activityDateRange: String? = null,
        @SerializedName("title")
        val screenTitle: String? = null,
        @SerializedName("deposited")
        val depositedObject: UpgradeSectionObject? = null,
        @SerializedName("available")
        val availableObject: UpgradeSectionObject? = null,
        @SerializedName("redeemed")
        val redeemedObject: UpgradeSectionObject? = null,
        @SerializedName("expired")
        val expiredObject: UpgradeSectionObject? = null
)
