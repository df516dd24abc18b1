/*
 * Routes app events from an RxJava stream to the Adobe Mobile SDK. On application start it sets
 * the SDK context and, if the application is an AnalyticsProvider, stores base context data.
 * Screen views, user actions and logs go through AnalyticsMapper, which turns them into state or
 * action calls with that base data merged in. Lifecycle events keep a running count that starts
 * and pauses lifecycle collection. Base data is only merged once ApplicationStart has been seen.
 */
package com.aa.android.analytics.handler

import com.aa.android.analytics.handler.adobe.AnalyticsMapper
import com.aa.android.analytics.handler.adobe.MappedEvent
import com.aa.android.analytics.util.AnalyticsProvider
import com.aa.android.event.Event
import com.aa.android.event.EventHandler
import com.aa.android.event.LifecycleType
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import io.reactivex.Flowable

object AdobeAnalyticsEventHandler : EventHandler {

    private val TAG = AdobeAnalyticsEventHandler::class.simpleName

    /**
     * Stays null unless ApplicationStart came from an AnalyticsProvider; while null, only the
     * event's own data is sent.
     */
    var baseContextData: Map<String, Any>? = null
    /**
     * Counts started but not yet stopped lifecycle events; each STOP must match an earlier START,
     * or the zero checks below never fire.
     */
    var runningActivityCount = 0

    /**
     * Builds a new map with event data first and base data over it, so base keys win on a clash:
     * data {a=1} with base {a=2, b=3} gives {a=2, b=3}. With null data and null base, the map is
     * empty.
     */
    private fun appendBaseContextData(data: Map<String, Any?>?): Map<String, Any?> {
        val final = mutableMapOf<String, Any?>()
        data?.let {
            final.putAll(data)
        }
        baseContextData?.let {
            final.putAll(it)
        }
        return final
    }

    override fun subscribe(flowable: Flowable<Event>) {
        // Work is done in doOnNext, and the bare subscribe() starts the stream; nothing here
        // disposes it.
        flowable.doOnNext { event ->
            when (event) {
                is Event.ApplicationStart -> {
                    Config.setContext(event.application)
                    if (event.application is AnalyticsProvider) {
                        baseContextData = event.application.getData()
                    }
                }
                is Event.ScreenView -> handleScreenView(event)
                is Event.UserAction -> handleAnalyticsAction(event)
                is Event.Log -> handleLog(event)
                is Event.Lifecycle -> handleLifecycle(event)
                is Event.ServerAction -> Analytics.trackAction(event.key, event.data)
                else -> {}
            }
        }.subscribe()
    }

    private fun handleLog(log: Event.Log) {
        when (val mappedEvent = AnalyticsMapper.mapEvent(log)) {
            is MappedEvent.TrackState -> {
                Analytics.trackState(mappedEvent.name, appendBaseContextData(log.data))
            }
            is MappedEvent.TrackAction -> {
                Analytics.trackAction(mappedEvent.name, appendBaseContextData(log.data))
            }
            is MappedEvent.TrackMulti -> {
                // Each nested entry is sent with the same merged data, and nested entries of other
                // kinds are skipped.
                mappedEvent.eventList.forEach {
                    if (it is MappedEvent.TrackState) {
                        Analytics.trackState(it.name, appendBaseContextData(log.data))
                    } else if (it is MappedEvent.TrackAction) {
                        Analytics.trackAction(it.name, appendBaseContextData(log.data))
                    }
                }
            }
            else -> {}
        }
    }

    private fun handleAnalyticsAction(userAction: Event.UserAction) {
        when (val mappedEvent = AnalyticsMapper.mapEvent(userAction)) {
            is MappedEvent.TrackState -> {
                Analytics.trackState(mappedEvent.name, appendBaseContextData(userAction.data))
            }
            is MappedEvent.TrackAction -> {
                Analytics.trackAction(mappedEvent.name, appendBaseContextData(userAction.data))
            }
            else -> {}
        }
    }

    private fun handleScreenView(screenView: Event.ScreenView) {
        when (val mappedEvent = AnalyticsMapper.mapEvent(screenView)) {
            is MappedEvent.TrackState -> {
                Analytics.trackState(mappedEvent.name, appendBaseContextData(screenView.data))
            }
            is MappedEvent.TrackAction -> {
                Analytics.trackAction(mappedEvent.name, appendBaseContextData(screenView.data))
            }
            else -> {}
        }
    }

    private fun handleLifecycle(lifecycle: Event.Lifecycle) {
        when (lifecycle.lifecycleType) {
            LifecycleType.START -> {
                // The post-increment tests the old value, so collection starts only when the count
                // goes from 0 to 1. Two STARTs and then one STOP leave the count at 1 and
                // collection still running.
                if (runningActivityCount++ == 0) {
                    Config.collectLifecycleData()
                }
            }
            LifecycleType.STOP -> {
                // The pre-decrement tests the new value, so collection pauses only when the last
                // started entry stops.
                if (--runningActivityCount == 0) {
                    Config.pauseCollectingLifecycleData()
                }
            }
            else -> {}
        }
    }
}
