/*
 * Holds the registrations list carried under a JSON object's registrations key.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "registrations")
    val registrations: List<Registration>
)
