package com.aa.android.event

import io.reactivex.Flowable

/**
 * Receives the app's events: EventUtils hands each handler the event stream once, when it is built.
 */
interface EventHandler {
    fun subscribe(flowable: Flowable<Event>)
}
