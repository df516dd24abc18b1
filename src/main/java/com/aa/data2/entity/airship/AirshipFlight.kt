/*
 * Pairs a recordLocator with its AirshipSlice list, mapped to JSON by Moshi.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirshipFlight(
    val recordLocator: String,
    val slices: List<AirshipSlice>
)
