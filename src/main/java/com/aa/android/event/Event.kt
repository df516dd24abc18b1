/*
 * Defines the closed set of events that EventUtils carries, each subclass with its own payload.
 * Being sealed, a `when` over Event can cover every kind without an else branch. Log,
 * ServerAction, UserAction and ScreenView take an optional data map that defaults to null.
 */
package com.aa.android.event

import android.app.Application
import android.content.Context

sealed class Event {
    data class Lifecycle(val context: Context, val lifecycleType: LifecycleType) : Event()
    data class AppAction(val appActionType: AppActionType) : Event()
    data class Log(val logType: LogType, val data: Map<String, Any?>? = null) : Event()
    data class ServerAction(val key: String, val data: Map<String, Any?>? = null) : Event()
    data class UserAction(val userActionType: UserActionType, val data: Map<String, Any?>? = null) : Event()
    data class ScreenView(val screenType: Screen, val data: Map<String, Any?>? = null) : Event()
    data class UserUpdate(val userContextData: Map<String, String?>) : Event()
    data class ApplicationStart(val application: Application) : Event()
    data class QuantumMetricCustomEvent(val id: Int, val event: String) : Event()
}
