/*
 * Holds a required title and text, both non-null strings, read from JSON keys of the same names.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelecteeSection(
    @Json(name = "title")
    val title: String,
    @Json(name = "text")
    val text: String
)
