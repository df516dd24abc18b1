/*
 * Moshi JSON body that describes a device for push registration. When type is missing, it defaults
 * to "Android".
 */
package com.aa.android.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushRegistrationDevice(@Json(name = "token") val token: String,
                                  @Json(name = "name") val name: String,
                                  @Json(name = "type") val type: String = "Android")
