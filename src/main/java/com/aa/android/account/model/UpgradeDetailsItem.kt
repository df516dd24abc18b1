/*
 * Holds one upgrade entry that Gson fills from JSON keys of the same names. The date stays an
 * unparsed string.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class UpgradeDetailsItem(
    @SerializedName("description")
    val description: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("subHeading")
    val subHeading: String)
