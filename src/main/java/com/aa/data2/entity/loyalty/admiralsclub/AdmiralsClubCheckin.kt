/*
 * Carries a check-in result: member number, status, message and a nested Error, each nullable so
 * absent JSON keys become null.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdmiralsClubCheckin(
        @Json(name = "aadvantageNumber") val aadvantageNumber: String?,
        @Json(name = "status") val status: String?,
        @Json(name = "message") val message: String?,
        @Json(name = "error") val error: Error?
)
