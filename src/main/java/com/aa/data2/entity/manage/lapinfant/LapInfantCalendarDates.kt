/*
 * Moshi's generated adapter reads two required strings bounding the selectable calendar dates,
 * keeping them unparsed.
 */
package com.aa.data2.entity.manage.lapinfant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantCalendarDates(
    @Json(name = "minSelectableDate") val minSelectableDate: String,
    @Json(name = "maxSelectableDate") val maxSelectableDate: String,
)
