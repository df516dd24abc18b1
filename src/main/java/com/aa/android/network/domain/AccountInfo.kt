/*
 * Read-only account details: names, membership number, tier, award mileage and two flags.
 * SerializedName maps the JSON keys "cobrandedCardMember" and "twitterEligible" onto the
 * is-prefixed properties.
 */
package com.aa.android.network.domain

import com.google.gson.annotations.SerializedName

class AccountInfo {
    @Suppress("unused")
    val firstName = ""
    @Suppress("unused")
    val middleName = ""
    @Suppress("unused")
    val lastName = ""
    @Suppress("unused")
    val aadvantageNumber = ""

    @Suppress("MemberVisibilityCanBePrivate")
    val tierLevel = TierLevel()

    @Suppress("unused")
    var awardMileage: Int = 0
        private set

    @SerializedName("cobrandedCardMember")
    var isCobrandedCardMember: Boolean = false
        private set

    @SerializedName("twitterEligible")
    var isTwitterEligible: Boolean = false
        private set
}
