/*
 * Holds one alert's title, text, url and type, each nullable, as Moshi maps them from the
 * same-named JSON keys.
 */
package com.aa.data2.seats.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Deprecated("com.aa.android.network.model.store.legacy is the replacement")
data class AlertMessage(
    @Json(name = "title") val title: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "type") val type: String?
)
