/*
 * Immutable Moshi-bound record of one aircraft type and its last update time, both kept as plain
 * strings.
 */
package com.aa.data2.entity.config.resource.aircraft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Aircraft(@Json(name = "aircraftType")
                    val aircraftType: String,
                    @Json(name = "lastUpdateTime")
                    val lastUpdateTime: String
)
