/*
 * Singleton with no data, belonging to the event-log family rather than the chat-repository
 * family.
 */
package com.dradalin.chatsdk.repository.event

internal object EventLogFutureEvent : EventLogBaseEvent()
