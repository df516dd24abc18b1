/*
 * Holds seven mutable analytics values; only errorCode may be null, and isInternational is a
 * String.
 */
package com.aa.android.drv2.state

data class AnalyticsState(
    var eventType: String,
    var processStatus: String,
    var cabinType: String,
    var carrierCodes: String,
    var isInternational: String,
    var reshopCount: Int,
    var errorCode: String?,
)
