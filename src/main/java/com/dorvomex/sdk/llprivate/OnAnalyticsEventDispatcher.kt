package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventQueue
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsServerType
import com.dorvomex.sdk.llpublic.OnAnalyticsEventListener

/**
 * Default analytics listener: stores each event in the local queue, from which
 * AnalyticsEventSynchronizer sends them. Nothing is stored while the server type is NONE or the
 * SDK has no application context or account yet.
 */
internal class OnAnalyticsEventDispatcher : OnAnalyticsEventListener {

    private var analyticsEventQueue: AnalyticsEventQueue? = null

    override suspend fun onAnalyticsEvent(analyticsEventJSONString: String) {
        val serverType = llConfig().analyticsServerType
        val context = llConfig().applicationContext
        val accountID = llConfig().accountID
        if (serverType == AnalyticsServerType.NONE || context == null || accountID == null) {
            return
        }
        val queue = analyticsEventQueue ?: AnalyticsEventQueue(context).also { analyticsEventQueue = it }
        queue.queueAnalyticsEvent(serverType, accountID, analyticsEventJSONString)
    }
}
