/*
 * Lets the activity's pending message store handler be passed and called as a suspend function,
 * once per event.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.repository.storage.PendingMessageStoreEvent

internal class PendingMessageStoreEventCollector(private val activity: ASAPPChatActivity) {

    suspend operator fun invoke(event: PendingMessageStoreEvent) {
        activity.onPendingMessageStoreEventReceived(event)
    }
}
