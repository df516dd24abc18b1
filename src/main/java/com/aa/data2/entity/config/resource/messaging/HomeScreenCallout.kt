/*
 * Describes one home screen callout. Every field is nullable, so any subset of keys may arrive,
 * and action and customBackgroundColor are nested objects.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeScreenCallout(
    @Json(name = "title") val title: String?,
    @Json(name = "body") val body: String?,
    @Json(name = "calloutType") val calloutType: String?,
    @Json(name = "action") val action: Action?,
    @Json(name = "customBackgroundColor") val customBackgroundColor: CustomBackgroundColor?,
    @Json(name = "customImageUrl") val customImageUrl: String?
)
