/*
 * Holds one traveler's lap-infant state: id, eligibility to hold an infant, request flag, and an
 * error popup that may be null; the popup is the only nullable field.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantTraveler(
    @Json(name = "travelerId") val travelerId: String,
    @Json(name = "eligibleToHoldLapInfant") val eligibleToHoldLapInfant: Boolean,
    @Json(name = "requested") val requested: Boolean,
    @Json(name = "errorPopupContent") val errorPopupContent: SSRPopupContent?
)
