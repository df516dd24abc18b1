package com.aa.android.util.target

import com.google.gson.annotations.SerializedName

/**
 * A button or banner offered by Adobe Target: its text, where it leads and whether it is shown.
 */
class ButtonModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val URL: String? = null,
    @SerializedName("enabled") val enabled: Boolean = false
) : TargetModel() {
    override fun toString(): String = "ButtonModel(title=$title, url=$URL, enabled=$enabled)"
}
