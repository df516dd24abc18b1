/*
 * Wraps an optional HomeScreenCallout read from the homeScreenCallout JSON key.
 */
package com.aa.data2.entity.config.resource.messaging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagingCallout(
    @Json(name = "homeScreenCallout") val homeScreenCallout: HomeScreenCallout?,
)
