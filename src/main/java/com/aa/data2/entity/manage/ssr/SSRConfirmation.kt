/*
 * Immutable Moshi-mapped model holding a confirmation's title, message and button, all required
 * and non-null.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRConfirmation(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "button") val button: SSRButton
)
