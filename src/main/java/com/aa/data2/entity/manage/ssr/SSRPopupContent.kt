/*
 * Holds a popup's title, message, button and optional image name. errorCode defaults to null when
 * the JSON omits it, while title, message and button are required.
 */
package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SSRPopupContent(
    @Json(name = "title")
    val title: String,

    @Json(name = "message")
    val message: String,

    @Json(name = "errorCode")
    val errorCode: String? = null,

    @Json(name = "button")
    val button: SSRButton,

    @Json(name = "imageName")
    val imageName: String?
)
