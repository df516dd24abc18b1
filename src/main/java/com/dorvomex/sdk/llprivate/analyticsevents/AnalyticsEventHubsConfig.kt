package com.dorvomex.sdk.llprivate.analyticsevents

import com.google.gson.annotations.Expose

/**
 * Server-supplied endpoint, request headers and byte limit per message.
 */
internal data class AnalyticsEventHubsConfig(
    @Expose  // use Expose annotation because this field is received from server
    val url: String,

    @Expose  // use Expose annotation because this field is received from server
    val headers: Map<String, String>,

    @Expose  // use Expose annotation because this field is received from server
    val maxMessageLengthBytes: Int
)
