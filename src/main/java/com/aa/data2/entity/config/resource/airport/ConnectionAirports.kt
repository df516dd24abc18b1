/*
 * Model for connection-airport config. When a key is absent from the JSON, that list takes its
 * declared default, so restrictedAirports becomes an empty list.
 */
package com.aa.data2.entity.config.resource.airport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConnectionAirports(
    @Json(name = "restrictedAirports")
    val restrictedAirports: List<String> = listOf(),
    @Json(name = "inboundInternational")
    val inboundInternational: List<String> = listOf(
        "AUA",
        "BDA",
        "DUB",
        "FPO",
        "NAS",
        "SNN",
        "YEG",
        "YHZ",
        "YOW",
        "YUL",
        "YVR",
        "YYC",
        "YYZ",
    ),
)
