/*
 * Holds a send response with an id, success, failure and canonical-id counts, and per-message
 * results, each read from its annotated snake_case key.
 */
package com.aa.data2.notification.debug

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DebugPushResult(
    @Json(name = "multicast_id") val multicastId: Long,
    @Json(name = "success") val success: Int,
    @Json(name = "failure") val failure: Int,
    @Json(name = "canonical_ids") val canonicalIds: Int,
    @Json(name = "results") val results: List<Result>,
)
