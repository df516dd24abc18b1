/*
 * Holds one parsed card-detail JSON object: three nullable strings and a required boolean, each
 * mapped to the same key name.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmiralsCardDetail(
    @Json(name = "membershipType") val membershipType: String?,
    @Json(name = "showADMCard") val showADMCard: Boolean,
    @Json(name = "memberSince") val memberSince: String?,
    @Json(name = "validThrough") val validThrough: String?,
)
