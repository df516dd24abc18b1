/*
 * Routes every event through one PublishProcessor. Each injected handler subscribes in init,
 * publish pushes events in, and listenTo filters them by subclass. The static trackEvent reaches
 * the last created instance.
 */
package com.aa.android.event

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

@Singleton
class EventUtils @Inject constructor(
    var handlers: Set<@JvmSuppressWildcards EventHandler>
) {

    /**
     * A PublishProcessor delivers only to current subscribers, so events published before a
     * subscription are not replayed.
     */
    private val mEventProcessor: PublishProcessor<Event> = PublishProcessor.create()
    private val mEventFlowable: Flowable<Event> = mEventProcessor

    init {
        handlers.forEach {
            it.subscribe(mEventFlowable)
        }
        // This is set after handlers subscribe, so trackEvent calls reach them.
        INSTANCE = this
    }

    /**
     * For example, listenTo(Event.Log::class) emits only Log events.
     */
    fun listenTo(type: KClass<out Event>): Flowable<out Event> = mEventFlowable.ofType(type.java)

    fun listenToAllEvents(): Flowable<Event> = mEventFlowable.ofType(Event::class.java)

    fun publish(event: Event) {
        mEventProcessor.onNext(event)
    }

    companion object {

        private var INSTANCE: EventUtils? = null

        /** Publishes the event through the most recently created instance, if any. */
        @JvmStatic
        fun trackEvent(event: Event) {
            INSTANCE?.publish(event)
        }
    }
}
