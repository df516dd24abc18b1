/*
 * Holds three required strings, costDescription, message and title, each bound to the JSON key of
 * the same name.
 */
package com.aa.data2.ppb.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuccessMessage (
    @Json(name = "costDescription")
    val costDescription: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "title")
    val title: String
)
