/*
 * Carries two required booleans and a required LinkInfo, mapped by Moshi from keys keyAction,
 * eligible and linkInfo.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripInfo(
    @Json(name = "keyAction") val keyAction: Boolean,
    @Json(name = "eligible") val eligible: Boolean,
    @Json(name = "linkInfo") val linkInfo: LinkInfo
)
