/*
 * Pairs two destination strings, read from the JSON keys home and myaccount, with both defaulting
 * to empty.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandAdDestination(
    @Json(name = "home") val home: String = "",
    @Json(
        name = "myaccount"
    ) val myAccount: String = ""
)
