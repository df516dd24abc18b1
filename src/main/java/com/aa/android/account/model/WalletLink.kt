/*
 * Describes one labeled link parsed by Gson. Its JSON id becomes a MilesAndUpgradesLinkType, which
 * sets the link's kind.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class WalletLink(
    @SerializedName("label")
    val label: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("id")
    val linkType: MilesAndUpgradesLinkType,
    @SerializedName("openInNewWindow")
    val openInNewWindow: Boolean
)
