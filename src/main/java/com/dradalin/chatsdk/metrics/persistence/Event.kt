package com.dradalin.chatsdk.metrics.persistence

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One metric as the metrics API receives it.
 */
@JsonClass(generateAdapter = true)
internal data class Event(
    @Json(name = "content_type") val contentType: String? = null,
    @Json(name = "content_transfer_encoding") val contentTransferEncoding: String? = null,
    @Json(name = "content_version") val contentVersion: String? = null,
    @Json(name = "data") val attributes: String,
    @Json(name = "external_id") val externalId: String,
    @Json(name = "event_type") val eventType: String,
    @Json(name = "event_date") val wrappedDate: WrappedDate,
    @Json(name = "tags") val tags: Map<String, String>,
    @Json(name = "value") val value: Float,
    @Json(name = "value_type") val valueTypeId: Int,
    @Json(name = "value_units") val valueUnitId: Int,
) {
    /**
     * The event time as an ISO-8601 string inside an object, as the API expects.
     */
    @JsonClass(generateAdapter = true)
    data class WrappedDate(@Json(name = "value") val value: String)
}
