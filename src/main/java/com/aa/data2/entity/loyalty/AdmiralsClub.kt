/*
 * Holds two required booleans, showADMCard and member.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json

data class AdmiralsClub(
    @Json(name = "showADMCard") val showADMCard: Boolean,
    @Json(name = "member") val member: Boolean
)
