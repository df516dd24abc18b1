/*
 * Analytics only groups names: both of its cases extend Event and carry a name and an optional
 * data map.
 */
package com.aa.android.util

sealed class Event {

    sealed class Analytics {
        data class ScreenView(val screenName: String, val data: Map<String, Any?>?) : Event()
        data class Action(val actionName: String, val data: Map<String, Any?>?) : Event()
    }
}
