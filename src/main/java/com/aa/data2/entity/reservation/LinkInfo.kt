/*
 * Holds link content read from JSON by Moshi.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because type and errType are Any?, Moshi keeps whatever JSON shape arrives. The urlPostParams
 * key fills postParams.
 */
@JsonClass(generateAdapter = true)
data class LinkInfo(
    @Json(name = "title")
    val title: String,
    @Json(name = "text")
    val text: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "button")
    val button: LinkInfoButton?,
    @Json(name = "type")
    val type: Any?,
    @Json(name = "errType")
    val errType: Any?,
    @Json(name = "urlPostParams")
    val postParams: PostParams?
)
