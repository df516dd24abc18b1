package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.configureRetrofit
import com.dorvomex.sdk.llprivate.stripPathOffOfURL
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Posts a batch of events to the URL and headers given by the event hubs config.
 */
internal class AnalyticsEventSenderImpl : AnalyticsEventSender {
    override suspend fun postEvents(url: String, headers: Map<String, String>, events: RequestBody): Response<Void?> {
        return configureRetrofit(stripPathOffOfURL(url) + "/")
            .build()
            .create(AnalyticsEventPostService::class.java)
            .postEvents(url, headers, events)
    }
}
