/*
 * Adapts the chat activity as a flow collector, so every auth manager event in the flow goes to
 * the activity's handler.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.repository.event.AuthManagerManagerEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AuthManagerEventCollector(private val activity: ASAPPChatActivity) :
    FlowCollector<AuthManagerManagerEvent> {

    /**
     * The call suspends until the activity handler returns, so the flow holds back the next event
     * until then.
     */
    override suspend fun emit(value: AuthManagerManagerEvent) {
        activity.onAuthManagerManagerEventReceived(value)
    }
}
