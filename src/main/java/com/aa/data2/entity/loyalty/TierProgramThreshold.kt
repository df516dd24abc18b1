/*
 * Holds qualifying thresholds for four tier levels, each as miles, segments and dollars, mapped to
 * JSON keys of the same names.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and because every field is a non-null String, a missing or null key
 * fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TierProgramThreshold(

    @Json(name = "goldMiles")
    val goldMiles: String,
    @Json(name = "goldSegments")
    val goldSegments: String,
    @Json(name = "goldDollars")
    val goldDollars: String,

    @Json(name = "platinumMiles")
    val platinumMiles: String,
    @Json(name = "platinumSegments")
    val platinumSegments: String,
    @Json(name = "platinumDollars")
    val platinumDollars: String,

    @Json(name = "executiveMiles")
    val executiveMiles: String,
    @Json(name = "executiveSegments")
    val executiveSegments: String,
    @Json(name = "executiveDollars")
    val executiveDollars: String,

    @Json(name = "platProMiles")
    val platProMiles: String,
    @Json(name = "platProSegments")
    val platProSegments: String,
    @Json(name = "platProDollars")
    val platProDollars: String
)
