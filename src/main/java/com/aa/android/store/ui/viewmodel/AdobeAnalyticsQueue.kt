/*
 * Sends each event built by the analytics provider to EventUtils.trackEvent on the caller's
 * thread; the scope is used only to build the log tag.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.aabase.common.getTAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.event.EventUtils
import com.aa.android.store.analytics.adobe.AdobeAnalyticsProvider
import kotlinx.coroutines.CoroutineScope

internal class AdobeAnalyticsQueue(
    private val analytics: AdobeAnalyticsProvider,
) {

    fun queue(scope: CoroutineScope) {
        @Suppress("TooGenericExceptionCaught")
        try {
            // One try wraps the whole loop, so an exception from toAdobeAnalytics or any
            // trackEvent call is logged and the remaining events are not sent.
            analytics.toAdobeAnalytics().forEach {
                EventUtils.trackEvent(it)
            }
        } catch (e: Exception) {
            DebugLog.e(getTAG(scope), "EventUtils.trackEvent failed", e)
        }
    }
}
