/*
 * Holds upgrade counts and an expiry date; every field is nullable, so absent JSON keys decode as
 * null.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass
import org.threeten.bp.OffsetDateTime

@JsonClass(generateAdapter = true)
data class SystemwideUpgradeSummary(
        val validThroughDate: OffsetDateTime?,
        val used: Int?,
        val available: Int?,
        val earned: Int?,
        val expired: Int?
)
