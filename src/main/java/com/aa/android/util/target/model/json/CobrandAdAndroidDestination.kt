/*
 * Wraps a CobrandAdDestination read from the JSON key "android", with a fresh default instance
 * when none is given.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandAdAndroidDestination(@Json(name = "android") val adDestination: CobrandAdDestination = CobrandAdDestination())
