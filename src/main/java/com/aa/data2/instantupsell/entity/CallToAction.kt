/*
 * Holds an optional label and link, each an empty string when left out.
 */
package com.aa.data2.instantupsell.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallToAction(
    @Json(name = "text")
    val text: String? = "",
    @Json(name = "link")
    val link: String? = ""
)
