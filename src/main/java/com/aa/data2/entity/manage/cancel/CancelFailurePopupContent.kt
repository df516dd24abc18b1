/*
 * Failure popup content read from JSON, in which the title, the message and the single button are
 * all required.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelFailurePopupContent(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "button") val button: ButtonContent
)
