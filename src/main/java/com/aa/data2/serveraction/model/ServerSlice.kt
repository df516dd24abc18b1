/*
 * Holds one slice of a server response: two prepaid-bag flags that default to false when absent,
 * plus its required segments.
 */
package com.aa.data2.serveraction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerSlice(
    @Json(name = "isPrepaidBagsEligible")
    val isEligibleForPrepaidBags: Boolean = false,
    @Json(name = "isPrepaidBagsPurchased")
    val isPrepaidBagsPurchased: Boolean = false,
    @Json(name = "segments")
    val segments: List<ServerSegment>,
)
