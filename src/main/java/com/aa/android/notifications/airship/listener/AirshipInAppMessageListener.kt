/*
 * Turns Airship in-app message callbacks into log events. When a message is shown, and again when
 * it finishes, it builds context data from the schedule id and the message, and publishes that
 * data through the injected EventUtils. Each callback uses its own log type: one for display and
 * one for resolution.
 */
package com.aa.android.notifications.airship.listener

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.notifications.airship.analytics.AirshipContextDataBuilder
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class AirshipInAppMessageListener @Inject constructor(val eventUtils: EventUtils) : InAppMessageListener {
    override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
        val contextData = AirshipContextDataBuilder.build(scheduleId, message)
        eventUtils.publish(Event.Log(LogType.CAMPAIGN_DISPLAYED, contextData))
    }

    override fun onMessageFinished(
        scheduleId: String,
        message: InAppMessage,
        resolutionInfo: ResolutionInfo
    ) {
        // The finish event also passes the resolution info, which the display event does not have.
        val contextData = AirshipContextDataBuilder.build(scheduleId, message, resolutionInfo)
        eventUtils.publish(Event.Log(LogType.CAMPAIGN_RESOLUTION, contextData))
    }
}
