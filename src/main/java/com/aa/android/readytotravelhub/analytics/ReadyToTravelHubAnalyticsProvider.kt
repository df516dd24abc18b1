package com.aa.android.readytotravelhub.analytics

import com.aa.android.analytics.util.AABaseContextDataInterface

/**
 * Flight card analytics context for a trip that shows the ready-to-travel hub cell.
 */
class ReadyToTravelHubAnalyticsProvider : AABaseContextDataInterface {
    override fun getDefaultContextData(): MutableMap<String, Any> =
        HashMap<String, Any>().apply {
            this["amr.banner_type"] = "ready to travel hub"
        }
}
