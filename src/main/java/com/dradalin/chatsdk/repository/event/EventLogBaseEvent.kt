package com.dradalin.chatsdk.repository.event

import com.dradalin.chatsdk.events.ASAPPEvent

/**
 * What the event log reports about socket events.
 */
internal abstract class EventLogBaseEvent

/**
 * A new event arrived in order (or an ephemeral one) and was cached.
 */
internal class EventLogEventReceived(val event: ASAPPEvent) : EventLogBaseEvent() {
    override fun toString(): String = "EventLogEventReceived($event)"
}

/**
 * An event arrived whose previous event is not the last cached one: events were missed.
 */
internal object EventLogFutureEventReceived : EventLogBaseEvent()

/**
 * The socket rejected the session as invalid; the user has to log in.
 */
internal object EventLogLoginRequired : EventLogBaseEvent()

/**
 * The socket reported that the partner's token expired.
 */
internal object EventLogTokenExpiredError : EventLogBaseEvent()
