/*
 * Moshi reads the eligibility reply into three nullable content blocks and a required
 * transactionId; a missing or null transactionId makes the generated adapter fail.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantEligibilityResponse(
    @Json(name = "selectionModal") val selectionModal: LapInfantSelectionModal?,
    @Json(name = "reviewModal") val reviewModal: LapInfantReviewModal?,
    @Json(name = "popupContent") val popupContent: SSRPopupContent?,
    @Json(name = "transactionId") val transactionId: String,
)
