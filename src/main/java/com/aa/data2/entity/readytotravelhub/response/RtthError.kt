/*
 * Moshi-parsed hub error. The JSON key type fills errorType, and title and message are required.
 */
package com.aa.data2.entity.readytotravelhub.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RtthError(
    @Json(name = "type") val errorType: String? = null,
    val title: String,
    val message: String,
    val code: String? = null
)
