package com.dorvomex.sdk.llprivate.analyticsevents

/**
 * Where queued analytics events are sent; environmentName is passed to the event hubs config
 * service. NONE keeps events from being queued or synchronized at all.
 */
enum class AnalyticsServerType(val environmentName: String?) {
    PRODUCTION(null),
    STAGING("staging"),
    DEVELOPMENT("development"),
    NONE(null)
}
