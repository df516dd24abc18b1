/*
 * Passes any event to the shared analytics mapper, reusing its screen names for Airship.
 */
package com.aa.android.notifications.airship.analytics

import com.aa.android.analytics.handler.adobe.AnalyticsMapper
import com.aa.android.event.Event

object AirshipMapper {
    fun getScreenViewName(screenName: Event) = AnalyticsMapper.mapEvent(screenName)
}
