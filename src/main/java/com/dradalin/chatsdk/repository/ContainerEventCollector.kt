/*
 * Forwards repository events to a Container as a flow collector, mapping each handled event type
 * to one container callback. Action start and completion pass along the event's action, API
 * request errors pass the whole event, and missing required inputs trigger a reaction with no
 * argument. The collector keeps no state of its own.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.repository.event.ActionCompletedChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ActionStartedChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.PerformActionRequiredInputsMissingChatRepositoryEvent
import com.dradalin.chatsdk.views.cui.Container

import kotlinx.coroutines.flow.FlowCollector

internal class ContainerEventCollector(private val container: Container) :
    FlowCollector<ChatRepositoryBaseEvent> {
    override suspend fun emit(value: ChatRepositoryBaseEvent) {
        // Event types not listed here fall through the when and are dropped silently.
        when (value) {
            is ActionStartedChatRepositoryEvent -> container.onCUIActionStarted(value.action)
            is ActionCompletedChatRepositoryEvent -> container.onCUIActionCompleted(value.action)
            is ApiRequestErrorChatRepositoryEvent -> container.onApiError(value)
            is PerformActionRequiredInputsMissingChatRepositoryEvent -> container.reactToMissingInput()
        }
    }
}
