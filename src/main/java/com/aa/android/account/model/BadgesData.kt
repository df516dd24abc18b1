/*
 * Gson model of three integer badge counts read from the keys promotions, wallet and total.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class BadgesData(
    @SerializedName("promotions") val promotions: Int,
    @SerializedName("wallet") val wallet: Int,
    @SerializedName("total") val total: Int
)
