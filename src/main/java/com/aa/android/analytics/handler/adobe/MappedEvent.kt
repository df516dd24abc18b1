package com.aa.android.analytics.handler.adobe

/**
 * What an app event becomes for the analytics SDK: a state (screen) to track, an action to track,
 * or several of them in order.
 */
sealed class MappedEvent {
    data class TrackState(val name: String) : MappedEvent()
    data class TrackAction(val name: String) : MappedEvent()
    data class TrackMulti(val eventList: List<MappedEvent>) : MappedEvent()
}
