/*
 * Holds one drink entry parsed from JSON, in which only expirationDate may be null or absent.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Drink(
    @Json(name = "drinkIndicator")
    val drinkIndicator: Boolean,
    @Json(name = "slice")
    val slice: String,
    @Json(name = "expirationDate")
    val expirationDate: String?,
    @Json(name = "travelerId")
    val travelerId: String,
)
