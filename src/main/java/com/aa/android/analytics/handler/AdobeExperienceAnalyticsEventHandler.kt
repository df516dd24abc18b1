/*
 * Receives app events from an Rx stream and forwards them to the Adobe mobile SDK. An
 * application-start event registers the SDK extensions, starts the core and merges the
 * application's provider data into the base context. Screen views, user actions, logs and server
 * actions are mapped to track-state or track-action calls. Their context data merges the event's
 * own data with the shared base context and the latest stored Quantum Metric session data.
 * Lifecycle events drive lifecycle start and pause, and user updates add to the base context, so
 * those fields go out with every later tracking call.
 */
package com.aa.android.analytics.handler

import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.handler.adobe.AdobeExperienceMapper
import com.aa.android.analytics.handler.adobe.MappedEvent
import com.aa.android.analytics.util.AnalyticsProvider
import com.aa.android.event.Event
import com.aa.android.event.EventHandler
import com.aa.android.event.LifecycleType
import com.aa.android.event.LogType
import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobileServices
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.UserProfile
import io.reactivex.Flowable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Suppress("TooManyFunctions")
object AdobeExperienceAnalyticsEventHandler : EventHandler {
    /**
     * Shared context sent with tracking calls; this object only adds to it, on application start
     * and on user updates.
     */
    var baseContextData: MutableMap<String, Any?> = mutableMapOf()
    var adobeMid: String = ""
    internal const val TAG = "AdobeExperienceAnalytic"
    /**
     * Starts empty and is replaced, not merged, by each QUANTUM_METRIC_SESSION_INFO log that has a
     * non-null payload.
     */
    private var qmSessionData = emptyMap<String, Any?>()

    /**
     * Later putAll calls win on equal keys, so session data overrides the base context, which
     * overrides the event's own values; for example, event {a=1} with base {a=2} sends a=2.
     */
    private fun appendBaseContextData(values: Map<String, Any?>?): Map<String, String> {
        val contextData = mutableMapOf<String, String>()
        contextData.putAll(convertContextDataValues(values))
        contextData.putAll(convertContextDataValues(baseContextData))
        contextData.putAll(convertContextDataValues(qmSessionData))
        return contextData
    }

    /**
     * Convert a Map<String, Any> to a Map<String, String>
     *
     * @param values The values to be converted
     * @return The values in a Map<String, String> structure
     */
    private fun convertContextDataValues(values: Map<String, Any?>?): Map<String, String> {
        val stringValues = mutableMapOf<String, String>()
        // A null map gives an empty result, and null values become the string "null" through
        // Kotlin's nullable toString.
        values?.keys?.forEach {
            try {
                stringValues[it] = values[it].toString()
            } catch (error: Exception) {
                (DebugLog.v(TAG, "Could not convert contextData entry"))
            }
        }
        return stringValues
    }

    private fun handleAnalyticsAction(action: Event.UserAction) {
        // A null or unmatched mapping is only logged, and nothing is sent to the SDK.
        when (val mappedEvent: MappedEvent? = AdobeExperienceMapper.mapEvent(action)) {
            is MappedEvent.TrackState -> MobileCore.trackState(mappedEvent.name, appendBaseContextData(action.data))
            is MappedEvent.TrackAction -> MobileCore.trackAction(mappedEvent.name, appendBaseContextData(action.data))
            else -> DebugLog.v(TAG, "No mapped analytics event for $action")
        }
    }

    private fun handleLifecycle(lifecycle: Event.Lifecycle) {
        when (lifecycle.lifecycleType) {
            // Lifecycle start carries only the base context, without event or session data.
            LifecycleType.RESUME -> MobileCore.lifecycleStart(convertContextDataValues(baseContextData))
            LifecycleType.PAUSE -> MobileCore.lifecyclePause()
            else -> {
            }
        }
    }

    private fun handleLog(log: Event.Log) {
        // Session info logs only update the stored session data and are never tracked themselves;
        // a null payload keeps the previous data.
        if (log.logType == LogType.QUANTUM_METRIC_SESSION_INFO) {
            val sessionData = log.data
            if (sessionData != null) {
                qmSessionData = sessionData
            }
            return
        }
        when (val mappedEvent = AdobeExperienceMapper.mapEvent(log)) {
            is MappedEvent.TrackState -> MobileCore.trackState(mappedEvent.name, appendBaseContextData(log.data))
            is MappedEvent.TrackAction -> MobileCore.trackAction(mappedEvent.name, appendBaseContextData(log.data))
            is MappedEvent.TrackMulti -> {
                // Each inner event is sent with the same log data; nested multi events are
                // skipped.
                for (event in mappedEvent.eventList) {
                    when (event) {
                        is MappedEvent.TrackState -> MobileCore.trackState(event.name, appendBaseContextData(log.data))
                        is MappedEvent.TrackAction -> MobileCore.trackAction(event.name, appendBaseContextData(log.data))
                        is MappedEvent.TrackMulti -> {
                            // Nested multi events are not tracked
                        }
                    }
                }
            }
            else -> DebugLog.v(TAG, "No mapped analytics event for handleLog $log")
        }
    }

    private fun handleScreenView(view: Event.ScreenView) {
        when (val mappedEvent: MappedEvent? = AdobeExperienceMapper.mapEvent(view)) {
            is MappedEvent.TrackState -> MobileCore.trackState(mappedEvent.name, appendBaseContextData(view.data))
            is MappedEvent.TrackAction -> MobileCore.trackAction(mappedEvent.name, appendBaseContextData(view.data))
            else -> DebugLog.v(TAG, "No mapped analytics event for handleScreenView $view")
        }
    }

    /**
     * Suspends until the Identity callback delivers the visitor URL variables; if the callback
     * never runs, the caller stays suspended.
     */
    suspend fun getIdQueryParams(): String = suspendCoroutine { continuation ->
        Identity.getUrlVariables { adobeVisitorInfo -> continuation.resume(adobeVisitorInfo) }
    }

    override fun subscribe(flowable: Flowable<Event>) {
        // All work happens in doOnNext with no error consumer, so an exception thrown by any
        // branch ends the stream.
        flowable.doOnNext { event ->
            when (event) {
                is Event.ApplicationStart -> {
                    MobileCore.setApplication(event.application)
                    MobileCore.setLogLevel(LoggingMode.ERROR)
                    try {
                        Target.registerExtension()
                        Analytics.registerExtension()
                        MobileServices.registerExtension()
                        Identity.registerExtension()
                        Lifecycle.registerExtension()
                        Signal.registerExtension()
                        UserProfile.registerExtension()
                        // The start callback runs after all extensions above are registered, then
                        // sets the visitor id before configuring the app id.
                        MobileCore.start {
                            setMid()
                            MobileCore.configureWithAppID("ADOBE_LAUNCH_APP_ID_PLACEHOLDER")
                        }
                    } catch (e: Exception) {
                        // A registration failure skips the remaining registrations and the start
                        // call, but provider data below is still merged.
                        DebugLog.v(TAG, "Unable to register Adobe Extensions")
                    }
                    if (event.application is AnalyticsProvider) {
                        baseContextData.putAll((event.application as AnalyticsProvider).data)
                    }
                }
                is Event.ScreenView -> handleScreenView(event)
                is Event.UserAction -> handleAnalyticsAction(event)
                is Event.Log -> handleLog(event)
                is Event.Lifecycle -> handleLifecycle(event)
                is Event.ServerAction -> MobileCore.trackAction(event.key, appendBaseContextData(event.data))
                is Event.AppAction -> Unit
                is Event.QuantumMetricCustomEvent -> Unit
                is Event.UserUpdate -> handleUserUpdate(event.userContextData)
            }
        }.subscribe()
    }

    internal fun handleUserUpdate(userData: Map<String, String?>) {
        // Existing keys are overwritten, and null values are kept and later sent as the string
        // "null".
        baseContextData.putAll(userData)
    }

    internal fun setMid() {
        // The callback is asynchronous, so adobeMid stays empty until it runs.
        Identity.getExperienceCloudId { ecid ->
            Analytics.setVisitorIdentifier(ecid)
            adobeMid = ecid
            DebugLog.v(TAG, "Experience Cloud ID (ECID/MID): $ecid")
        }
    }
}
