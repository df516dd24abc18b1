/*
 * A callout read from JSON, where level and text are required and title and the callToAction
 * button are optional.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalloutWithCta(
    @Json(name = "level") val level: String,
    @Json(name = "title") val title: String?,
    @Json(name = "text") val text: String,
    @Json(name = "callToAction") val callToAction: ButtonContent?
)
