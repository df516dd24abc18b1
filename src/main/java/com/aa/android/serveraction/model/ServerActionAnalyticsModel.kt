/*
 * Server action that, when executed, only passes its event name and data to the app's event
 * tracking. It has no view and no buttons, so it never waits for the user.
 */
package com.aa.android.serveraction.model

import com.aa.android.event.Event
import com.aa.android.event.EventUtils

/** Logs the server's analytics event (name and data) when run. */
class ServerActionAnalyticsModel(
    val eventName: String,
    val eventData: Map<String, String>,
    private val actionLevel: Int
) : ServerActionModel {

    override val type: ServerActionModel.Type
        get() = ServerActionModel.Type.LOG_ANALYTICS

    override fun executeNonUi() {
        EventUtils.trackEvent(Event.ServerAction(eventName, eventData))
    }

    override val buttons: List<ServerActionButtonModel>
        get() = emptyList()

    override val level: Int
        get() = actionLevel
}
