/*
 * A required code string and optional message, mapped from same-named JSON keys.
 */
package com.aa.data2.entity.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseStatus(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String?
)
