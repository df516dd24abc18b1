package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.LLException

/**
 * Raised while batching analytics events; the type tells the synchronizer how to react.
 */
internal class LLAnalyticsException(val type: LLAnalyticsExceptionType) : LLException("Analytics batch failed: $type")
