/*
 * Failure kinds raised while building an analytics batch.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

internal enum class LLAnalyticsExceptionType {
    NO_EVENTS,
    FIRST_EVENT_TOO_BIG
}
