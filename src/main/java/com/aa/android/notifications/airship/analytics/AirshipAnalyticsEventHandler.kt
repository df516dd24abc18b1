/*
 * Listens to the app's event stream and turns selected events into Airship calls through
 * AirshipManager. subscribe sorts each event by type into user actions, screen views, logs and app
 * actions. Each handler then refreshes account tags, tracks a named custom event with the event's
 * data, records a screen name, or pauses or resumes in-app automations. Events with no mapped name
 * are dropped.
 */
package com.aa.android.notifications.airship.analytics

import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.handler.adobe.MappedEvent
import com.aa.android.event.AppActionType
import com.aa.android.event.Event
import com.aa.android.event.EventHandler
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType

import io.reactivex.Flowable

/**
 * Forwards app events to Airship during the app lifecycle
 */

object AirshipAnalyticsEventHandler : EventHandler {
    private val TAG = "AirshipAnalyticsEvHand"

    override fun subscribe(flowable: Flowable<Event>) {
        // The empty success and error handlers mean an error ends the stream without being logged,
        // after which no further events reach Airship.
        flowable
                .doOnNext {
                    if (it is Event.UserAction) {
                        handleAnalyticsAction(it)
                    } else if (it is Event.ScreenView) {
                        handleScreenView(it)
                    } else if (it is Event.Log) {
                        handleLog(it)
                    } else if (it is Event.AppAction) {
                        handleAppAction(it)
                    }
                }
                .subscribe({}, {})
    }

    private fun handleAnalyticsAction(action: Event.UserAction) {

        // Logout refreshes account tags rather than tracking a custom event. Other actions are
        // tracked only when getUserActionName maps them; for example, BE_ACKNOWLEDGE becomes
        // event.basic_economy_dismissed.
        if (action.userActionType == UserActionType.LOGOUT) {
            // Update the logout for the app
            AirshipManager.updateAccountTags()
        } else {
            getUserActionName(action.userActionType)?.let {
                AirshipManager.trackCustomEvent(it, action.data)
            }
        }
    }

    private fun handleAppAction(action: Event.AppAction) {
        // When an uninteruptable UI is shown, the Airship Automations need to be paused
        val shouldPause = action.appActionType == AppActionType.UNINTERUPTABLE_UI_VISIBLE
        DebugLog.d(TAG, if (shouldPause) "Pausing" else "Resuming InAppAutoations")
        AirshipManager.setInApAutomationsPaused(shouldPause)
    }

    private fun registerScreenView(name: String) {
        AirshipManager.trackScreenEvent(name)
    }

    /**
     * One screen view can give both a screen track, when the shared mapper returns a TrackState,
     * and a custom event, which is currently only view_flightcard for FLIGHT_CARD.
     */
    private fun handleScreenView(view: Event.ScreenView) {
        (AirshipMapper.getScreenViewName(view) as? MappedEvent.TrackState)?.let {
            registerScreenView(it.name)
        }

        // Custom screenview events
        getScreenViewCustomEventName(view)?.let {
            AirshipManager.trackCustomEvent(it, view.data)
        }
    }

    fun getScreenViewCustomEventName(screenview: Event.ScreenView): String? =
            when (screenview.screenType) {
                Screen.FLIGHT_CARD -> "view_flightcard"
                else -> null
            }

    private fun handleLog(log: Event.Log) {
        when (log.logType) {
            // A user info update refreshes account tags. Other logs are tracked only if named;
            // LOGIN_SUCCESS, for example, is sent as event.login with the log's data.
            LogType.USER_INFO_UPDATED -> AirshipManager.updateAccountTags()
            else -> getLogName(log.logType)?.let {
                AirshipManager.trackCustomEvent(it, log.data)
            }
        }
    }

    fun getLogName(logType: LogType) =
            when (logType) {
                LogType.LOGIN_SUCCESS -> "event.login"
                LogType.CHECKIN_ELIGIBLE -> "event.checkin_eligible"
                LogType.CHECKIN_COMPLETE -> "event.checkin_complete"

                else -> null
            }

    fun getUserActionName(userActionType: UserActionType) =
            when (userActionType) {
                UserActionType.LOGOUT -> "event.logout"
                UserActionType.BE_ACKNOWLEDGE -> "event.basic_economy_dismissed"

                else -> null
            }
}
