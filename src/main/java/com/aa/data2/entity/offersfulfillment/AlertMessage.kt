/*
 * Holds one alert's title, text, type and url, each nullable and bound to the JSON key of the same
 * name.
 */
package com.aa.data2.entity.offersfulfillment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertMessage (
    @Json(name = "title") var title: String?,
    @Json(name = "text") var text: String?,
    @Json(name = "type") var type: String?,
    @Json(name = "url") var url: String?
)
