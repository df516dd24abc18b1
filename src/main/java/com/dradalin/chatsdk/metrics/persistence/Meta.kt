package com.dradalin.chatsdk.metrics.persistence

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Who sent a metric: the client install, SDK build, device, company and session.
 */
@JsonClass(generateAdapter = true)
internal data class Meta(
    @Json(name = "customer_id") val customerId: String,
    @Json(name = "client_type") val clientType: String,
    @Json(name = "client_version") val clientVersion: String,
    @Json(name = "device") val device: String,
    @Json(name = "enterprise_marker") val enterpriseMarker: String,
    @Json(name = "region_code") val regionCode: String,
    @Json(name = "user_agent") val userAgent: String,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "language") val language: String,
)
