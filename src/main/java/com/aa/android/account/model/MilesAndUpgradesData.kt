/*
 * Gson model of the miles and upgrades list: an optional header and its cards, each null when
 * absent.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class MilesAndUpgradesData (
        @SerializedName("header")
        val headerText: String? = null,
        @SerializedName("items")
        val cardObjects: List<MilesAndUpgradesCardObject>? = null
)
