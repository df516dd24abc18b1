package com.dradalin.chatsdk.metrics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sending rules the metrics server returns with every response: how many events make a batch,
 * how long to wait before sending a partial one, how many unsent events to keep, and the lowest
 * priority still sent.
 */
@JsonClass(generateAdapter = true)
data class MetricsSettings(
    @Json(name = "batch_size") val batchSize: Int,
    @Json(name = "max_batch_period_ms") val maxBatchPeriodInMillis: Long,
    @Json(name = "max_persisted_events") val maxPersistedEvents: Int,
    @Json(name = "min_priority") val minPriority: Float,
) {
    companion object {
        val DEFAULT = MetricsSettings(
            batchSize = 20,
            maxBatchPeriodInMillis = 30_000L,
            maxPersistedEvents = 1_000,
            minPriority = 0f,
        )
    }
}
