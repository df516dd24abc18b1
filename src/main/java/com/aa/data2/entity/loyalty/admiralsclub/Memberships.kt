/*
 * Holds one nullable admiralsClub flag, read as null when the key is absent or its value is JSON
 * null.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Memberships(
        @Json(name = "admiralsClub") val admiralsClub: Boolean?
)
