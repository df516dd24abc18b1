/*
 * Moshi JSON model bundling calendar dates, card content, footer text, SSR buttons and a
 * call-to-action; every property is non-null, so a missing or null key fails parsing.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantReviewModal(
    @Json(name = "calendarDates") val calendarDates: LapInfantCalendarDates,
    @Json(name = "cardContent") val cardContent: List<LapInfantCardContent>,
    @Json(name = "footer") val footer: String,
    @Json(name = "buttons") val buttons: List<SSRButton>,
    @Json(name = "callToAction") val callToAction: String
)
