/*
 * Holds twelve BigDecimal values (dollars, miles and segments for each of four tiers) parsed from
 * JSON, where each property reads the differently named key given in its Json annotation.
 */
package com.aa.android.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi's code generator builds the adapter for this class, so any key missing from the JSON
 * leaves that property at its default of zero instead of failing; the properties are var and can
 * be changed after parsing.
 */
@JsonClass(generateAdapter = true)
data class TierThreshold(
    @Json(name = "goldDollars")
    var maxGoldDollars: BigDecimal = BigDecimal(0),

    @Json(name = "goldMiles")
    var maxGoldMiles: BigDecimal = BigDecimal(0),

    @Json(name = "goldSegments")
    var maxGoldSegs: BigDecimal = BigDecimal(0),

    @Json(name = "platinumDollars")
    var maxPlatDollars: BigDecimal = BigDecimal(0),

    @Json(name = "platinumMiles")
    var maxPlatMiles: BigDecimal = BigDecimal(0),

    @Json(name = "platinumSegments")
    var maxPlatSegs: BigDecimal = BigDecimal(0),

    @Json(name = "platProDollars")
    var maxPlatProDollars: BigDecimal = BigDecimal(0),

    @Json(name = "platProMiles")
    var maxPlatProMiles: BigDecimal = BigDecimal(0),

    @Json(name = "platProSegments")
    var maxPlatProSegs: BigDecimal = BigDecimal(0),

    @Json(name = "executiveDollars")
    var maxExecPlatDollars: BigDecimal = BigDecimal(0),

    @Json(name = "executiveMiles")
    var maxExecPlatMiles: BigDecimal = BigDecimal(0),

    @Json(name = "executiveSegments")
    var maxExecPlatSegs: BigDecimal = BigDecimal(0)
)
