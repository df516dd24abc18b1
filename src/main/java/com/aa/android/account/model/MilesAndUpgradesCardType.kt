/*
 * Card kinds that Gson reads from the JSON strings in each SerializedName; an empty string maps to
 * INVALID.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

enum class MilesAndUpgradesCardType {
    @SerializedName(value = "miles")
    AWARD_MILES,

    @SerializedName(value = "e500")
    FIVE_HUNDREAD_MILE_UPRADES,

    @SerializedName(value = "swu")
    SYSTEM_WIDE_UPGRADES,

    @SerializedName(value = "")
    INVALID
}
