package com.aa.android.analytics.util

/** Supplies the base context data (app, device, user) sent with every analytics hit. */
interface AnalyticsProvider {
    val data: Map<String, Any>
}
