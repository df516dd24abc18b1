/*
 * Gson model of one miles or upgrades card: its type, balance, title, supplemental description and
 * links. The type is mapped through MilesAndUpgradesCardType's serialized names.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class MilesAndUpgradesCardObject(
        @SerializedName("type")
        val type: MilesAndUpgradesCardType,
        @SerializedName("balance")
        val balance: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("supplementalDescription")
        val supplementalDescription: String,
        @SerializedName("links")
        val links: List<WalletLink>
)
