/*
 * Holds one decoded waitlist reply: four optional message texts, a required footer list of strings
 * and the required list of Waitlist entries, with JSON keys mapped by @Json.
 */
package com.aa.data2.waitlist.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaitlistResponse(
    val relevantList: String?,
    @Json(name = "clearedPrimary") val clearedMessagePrimary: String?,
    @Json(name = "clearedSecondary") val clearedMessageSecondary: String?,
    @Json(name = "listMessage") val emptyListMessage: String?,
    val footer: List<String>,
    @Json(name = "waitList") val lists: List<Waitlist>,
)
