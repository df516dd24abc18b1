/*
 * Groups a titled upgrade section with its count, button text and UpgradeDetailsItem rows. The
 * JSON key title fills sectionTitle.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class UpgradeSectionObject(
        @SerializedName("count")
        val count: Int,
        @SerializedName("title")
        val sectionTitle: String,
        @SerializedName("buttonText")
        val buttonText: String,
        @SerializedName("items")
        val items: List<UpgradeDetailsItem>)
