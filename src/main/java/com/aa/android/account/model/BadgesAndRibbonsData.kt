/*
 * Gson wrapper that maps the JSON key "badges" to the badge counts object.
 */
package com.aa.android.account.model

import com.google.gson.annotations.SerializedName

data class BadgesAndRibbonsData(
    @SerializedName("badges") val badges: BadgesData
)
