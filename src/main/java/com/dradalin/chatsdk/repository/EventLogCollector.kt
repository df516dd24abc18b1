/*
 * Relays every event log event from a flow straight to the repository's onEventLogEvent handler.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.repository.event.EventLogBaseEvent

import kotlinx.coroutines.flow.FlowCollector

private class EventLogCollector(private val repository: ChatRepository) :
    FlowCollector<EventLogBaseEvent> {
    override suspend fun emit(value: EventLogBaseEvent) {
        repository.onEventLogEvent(value)
    }
}
