/*
 * Nullable Moshi-mapped model holding an on-time performance month, three rate strings and an
 * optional warning flag, with adapters generated for both classes.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnTimePerformance(
        val performanceData: PerformanceData?,
        val warningRequired: Boolean?
) {
        @JsonClass(generateAdapter = true)
        data class PerformanceData(
                val cancelRate: String?,
                val failureRate: String?,
                val month: String?,
                val rate: String?
        )
}
