/*
 * A button section with a title, url, style and optional action. Missing text fields default to
 * empty text and the action to null.
 */
package com.aa.data2.storedvalue.entity

import com.aa.data2.store.model.ButtonAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButtonSection(
    @Json(name = "title") val title: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "style") val style: String = "",
    @Json(name = "action") val action: ButtonAction? = null
)
