/*
 * Subscribes to the event stream and consumes every event without forwarding it, so nothing is
 * sent to any analytics service.
 */
package com.aa.android.analytics.handler

import com.aa.android.event.Event
import com.aa.android.event.EventHandler
import io.reactivex.Flowable
import java.util.Objects

object EmptyAnalyticsEventHandler : EventHandler {

    private val TAG: String? = EmptyAnalyticsEventHandler::class.simpleName

    /**
     * The subscribe call is still needed so that doOnNext runs for each event.
     */
    override fun subscribe(flowable: Flowable<Event>) {
        flowable.doOnNext { event ->
            // Events are consumed without being forwarded anywhere
            Objects.toString(event)
        }.subscribe()
    }
}
