/*
 * Names the kinds of miles and upgrade links. Gson matches each JSON id string to a constant
 * through SerializedName, as when WalletLink reads its id field.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

enum class MilesAndUpgradesLinkType {
    @SerializedName("miles.activity")
    AWARD_MILES_ACTIVITY,
    @SerializedName("miles.expiring")
    AWARD_MILES_POLICY,
    @SerializedName("e500.view")
    FIVE_HUNDREAD_MILE_UPRADES_DETAILS,
    @SerializedName("e500.purchase")
    FIVE_HUNDREAD_MILE_UPRADES_BUY,
    @SerializedName("swu.view")
    SYSTEM_WIDE_UPGRADES_DETAILS,
    @SerializedName("swu.about")
    SYSTEM_WIDE_UPGRADES_ABOUT,
    @SerializedName("")
    INVALID
}
