/*
 * Describes one maintenance message: title, text and url are required strings, while type and
 * errType may be null.
 */
package com.aa.data2.entity.messages.maintenance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
        @Json(name = "title")
        val title: String,
        @Json(name = "text")
        val text: String,
        @Json(name = "url")
        val url: String,
        @Json(name = "type")
        val type: String?,
        @Json(name = "errType")
        val errType: String?
)
