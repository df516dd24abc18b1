/*
 * Holds a notification's body, icon, sound and title, each a non-null string read from the JSON
 * key of the same name.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    @Json(name = "body") val body: String,
    @Json(name = "icon") val icon: String,
    @Json(name = "sound") val sound: String,
    @Json(name = "title") val title: String
)
