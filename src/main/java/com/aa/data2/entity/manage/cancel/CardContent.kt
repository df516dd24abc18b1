/*
 * Holds one card's title, message and button list, each of which may be absent or null in the
 * JSON.
 */
package com.aa.data2.entity.manage.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardContent(
        @Json(name = "title")
        val title: String?,
        @Json(name = "message")
        val message: String?,
        @Json(name = "buttons")
        val buttons: List<ButtonContent>?
)
