/*
 * Holds one user record read from JSON by a Moshi-generated adapter, where the JSON key tierLevel
 * fills statusLevel. At construction, eliteStatus is derived once from statusLevel and left out of
 * JSON. The helper methods combine fields for display names, elite checks and ad eligibility.
 */
package com.aa.android.model.user

import com.aa.android.aabase.util.AATextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.apache.commons.lang3.text.WordUtils

/**
 * Parameters without defaults must be present in the JSON. Ones with defaults fall back to false,
 * zero, an empty string or null when absent.
 */
@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "aaNumber")
    val aaNumber: String,
    @Json(name = "loginId")
    val loginId: String?,
    @Json(name = "accountTypeIsBusinessExtra")
    val accountTypeIsBusinessExtra: Boolean,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "twitterEligible")
    val twitterEligible: Boolean,
    @Json(name = "isCobrandedCardMember")
    val isCobrandedCardMember: Boolean,
    @Json(name = "tierLevel")
    val statusLevel: String,
    @Json(name = "showCitiAd")
    val showCitiAd: Boolean = false,
    @Json(name = "statusExpiration")
    var statusExpiration: String = "",
    @Json(name = "awardMiles")
    var awardMiles: Int = 0,
    @Json(name = "awardMilesExpiration")
    var awardMilesExpiration: String = "",
    @Json(name = "lastActivityDate")
    val lastActivityDate: String = "",
    @Json(name = "smbEligible")
    val smbEligible: Boolean = false,
    @Json(name = "aadvantageInfo")
    @Deprecated(message = "Do not use this field to access these values. Please use the top level fields in the User.kt class")
    var aadvantageInfo: AAdvantageInfo? = null
) {
    /**
     * This is set once from statusLevel and is ignored by Moshi, so it is never written to or read
     * from JSON.
     */
    @Json(ignore = true)
    val eliteStatus: EliteStatus = EliteStatus.fromString(statusLevel)

    /**
     * A cobranded card member never sees the ad, even when showCitiAd is true.
     */
    fun canShowCitiAd() = showCitiAd && !isCobrandedCardMember

    fun getFullName(): String = AATextUtils.buildFullName(firstName, lastName)

    /**
     * capitalizeFully lowercases each word before capitalizing its first letter, so "mcDONALD"
     * becomes "Mcdonald".
     */
    fun getFullNameProperCase(): String? = WordUtils.capitalizeFully(getFullName())

    /**
     * An empty level, or "regular" in any letter case, such as "Regular", counts as not elite.
     */
    fun isEliteTieredUser(): Boolean = statusLevel.isNotEmpty() && statusLevel.lowercase() != "regular"
}
