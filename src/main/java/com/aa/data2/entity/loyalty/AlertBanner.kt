/*
 * Moshi JSON model for an alert banner: its type, its message and an optional link.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each field defaults to an empty string, so JSON with missing keys still decodes.
 */
@JsonClass(generateAdapter = true)
data class AlertBanner(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "message")
    val message: String = "",
    @Json(name = "linkText")
    val linkText: String = "",
    @Json(name = "linkUrl")
    val linkUrl: String = "",
    @Json(name = "linkWebTitle")
    val linkWebTitle: String = ""
)
