package com.aa.android.analytics.util

import com.aa.android.util.Event
import com.aa.android.util.EventHandler
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Bus of the analytics events (screen views and actions): every handler subscribes once, when the
 * bus is made, and then sees each published event.
 */
@Singleton
class AnalyticsEventUtils @Inject constructor(
    handlers: Set<@JvmSuppressWildcards EventHandler>
) {
    private val processor: PublishProcessor<Event> = PublishProcessor.create()

    init {
        handlers.forEach { it.subscribe(processor) }
    }

    fun publish(event: Event) {
        processor.onNext(event)
    }
}
