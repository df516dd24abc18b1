/*
 * Carries the customer fields of a chat JWT payload; SerializedName maps each property to its
 * capitalized JSON key for Gson.
 */
package com.aa.android.livechat

import com.google.gson.annotations.SerializedName

data class LiveChatJWTPayload(
        @SerializedName("FirstName") val firstName: String,
        @SerializedName("LastName") val lastName: String,
        @SerializedName("AAdvantageNumber") val aadvantageNumber: String,
        @SerializedName("TierLevel") val tierLevel: String,
        @SerializedName("PNR") val pnr: String
)
