/*
 * Holds an error code and message, both nullable, nested inside a check-in result.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
        @Json(name = "code") val code: String?,
        @Json(name = "message") val message: String?
)
