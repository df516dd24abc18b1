/*
 * Hands the implementer an RxJava Flowable of Event values to subscribe to.
 */
package com.aa.android.util

import io.reactivex.Flowable

interface EventHandler {
    fun subscribe(flowable: Flowable<Event>)
}
