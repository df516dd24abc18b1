/*
 * Holds two strings from the JSON keys "home" and "myaccount", each empty when its key is absent.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandImageDestinationAndroid(
    val home: String = "",
    @Json(name = "myaccount")
    val myAccount: String = ""
)
