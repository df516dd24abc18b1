/*
 * Bridges Airship in-app message and push callbacks into the app's event stream: each callback
 * builds a payload and publishes it through the injected EventUtils. Display and finish of an
 * in-app message become log events keyed by schedule ID, and the finish event also carries the
 * resolution info. A received push becomes a custom event.
 */
package com.aa.android.notifications.airship.listener

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.notifications.airship.analytics.AirshipContextDataBuilder
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import javax.inject.Inject

class AirshipListener @Inject constructor(val eventUtils: EventUtils) : InAppMessageListener, PushListener {

    override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
        val contextData = AirshipContextDataBuilder.build(scheduleId, message)
        eventUtils.publish(Event.Log(LogType.CAMPAIGN_DISPLAYED, contextData))
    }

    override fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo) {
        val contextData = AirshipContextDataBuilder.build(scheduleId, message, resolutionInfo)
        eventUtils.publish(Event.Log(LogType.CAMPAIGN_RESOLUTION, contextData))
    }

    override fun onPushReceived(message: PushMessage, foreground: Boolean) {
        // Pushes without a canonical push ID publish nothing.
        message.canonicalPushId?.let {
            eventUtils.publish(Event.QuantumMetricCustomEvent(1159, it))
        }
    }
}
