/*
 * Top-level wrapper whose only content is the Listfleet object under the JSON key Listfleet.
 */
package com.aa.data2.entity.config.resource.aircraft

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AircraftList(@Json(name = "Listfleet")
                        val listfleet: Listfleet
)
