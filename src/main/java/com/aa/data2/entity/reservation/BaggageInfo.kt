/*
 * Holds the bag tag strings, read and written under the key bagTags.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaggageInfo(
    @Json(name = "bagTags")
    val bagTags: List<String>
)
