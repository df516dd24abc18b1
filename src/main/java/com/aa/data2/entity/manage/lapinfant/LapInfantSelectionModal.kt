/*
 * Holds the lap-infant selection modal: a required header, travelers read from key "passengers",
 * and an optional button.
 */
package com.aa.data2.entity.manage.lapinfant

import com.aa.data2.entity.manage.ssr.SSRButton
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LapInfantSelectionModal(
    @Json(name = "header") val header: String,
    @Json(name = "passengers") val travelers: List<LapInfantTraveler>,
    @Json(name = "button") val button: SSRButton?
)
