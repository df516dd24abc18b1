/*
 * Immutable value whose eight properties map through Moshi to JSON keys of the same names; the
 * five String properties are required, while loyaltyId, refundEligible and refundMessage may be
 * null.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTripRequest(
    @Json(name = "recordLocator") val recordLocator: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "pnrType") val pnrType: String,
    @Json(name = "loyaltyId") val loyaltyId: String?,
    @Json(name = "refundEligible") val refundEligible: Boolean?,
    @Json(name = "refundMessage") val refundMessage: String?
)
