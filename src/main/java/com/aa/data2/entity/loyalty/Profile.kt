package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property isBusinessAccount derived from [accountType]; true if the user is a business user
 */
@JsonClass(generateAdapter = true)
data class Profile(
        @Json(name = "accountType") val accountType: String,
        @Json(name = "admiralsClub") val admiralsClub: AdmiralsClub,
        @Json(name = "banners") val banners: Banners
) {
    /**
     * Computed once at construction. Declared in the body, so it is left out of equals, hashCode,
     * copy and toString, and the adapter never writes it.
     */
    val isBusinessAccount = "businessExtra" == accountType
}
