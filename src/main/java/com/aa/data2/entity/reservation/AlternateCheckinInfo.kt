/*
 * Holds the title, text and URL of an alternate check-in option, with optional error and display
 * type fields; Moshi generates its JSON adapter from the annotations.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlternateCheckinInfo(
    @Json(name = "title")
    val title: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "errorCode")
    val errorCode: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "errType")
    val errType: String?,
    @Json(name = "iconType")
    val iconType: String?,
)
