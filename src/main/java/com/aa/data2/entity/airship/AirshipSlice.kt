/*
 * Holds one slice's index and its ordered list of segments, mapped to JSON by Moshi.
 */
package com.aa.data2.entity.airship

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AirshipSlice(
    val sliceIndex: Int,
    val segments: List<AirshipSegment>
)
