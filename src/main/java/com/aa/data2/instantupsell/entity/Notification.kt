/*
 * Holds one app message from the appMessages list. Its text fields default to empty, while
 * callToAction has no default and must be passed.
 */
package com.aa.data2.instantupsell.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "level")
    val level: String? = "",
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "text")
    val text: String? = "",
    @Json(name = "callToAction")
    val callToAction: CallToAction?
)
