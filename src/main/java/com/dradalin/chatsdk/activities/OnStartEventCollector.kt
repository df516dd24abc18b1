/*
 * Collects chat repository events for the activity, handing each to its event handler and then
 * refreshing the debug view if needed.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent

import kotlinx.coroutines.flow.FlowCollector

internal class OnStartEventCollector(val activity: ASAPPChatActivity) :
    FlowCollector<ChatRepositoryBaseEvent> {

    override suspend fun emit(value: ChatRepositoryBaseEvent) {
        activity.onChatRepositoryEventReceived(value)
        activity.updateDebugViewIfNeeded()
    }
}
