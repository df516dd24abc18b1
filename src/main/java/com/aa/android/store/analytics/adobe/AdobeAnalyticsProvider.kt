package com.aa.android.store.analytics.adobe

import com.aa.android.event.Event

/**
 * A store analytics record that turns itself into the Adobe events to track.
 */
interface AdobeAnalyticsProvider {
    fun toAdobeAnalytics(): List<Event>
}
