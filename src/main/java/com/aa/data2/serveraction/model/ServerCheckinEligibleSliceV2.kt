/*
 * Holds one check-in slice parsed from JSON: two prepaid-bag flags that default to false when
 * absent, plus a required list of V2 segments.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerCheckinEligibleSliceV2(
    @Json(name = "isPrepaidBagsEligible")
    val isEligibleForPrepaidBags: Boolean = false,
    @Json(name = "isPrepaidBagsPurchased")
    val isPrepaidBagsPurchased: Boolean = false,
    @Json(name = "segments")
    val checkinSegments: List<ServerCheckinSegmentV2>,
)
