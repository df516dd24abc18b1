package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This holds content for Cancel Popup Dialog.
 */
@JsonClass(generateAdapter = true)
data class PopupContent(
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "button") val button: ButtonContent?,
    @Json(name = "dismissButton") val dismissButton: ButtonContent
)
