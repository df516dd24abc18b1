/*
 * Helpers that read conversation state and the latest messages from an event list by scanning from
 * its end.
 */
@file:JvmName("EventLogKt")

package com.dradalin.chatsdk.repository.storage

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.state.ConversationState

internal fun List<ASAPPEvent>.getConversationStateFromEventLog(): ConversationState? {
    // The latest event that is a call in progress or has a transitional state decides; a call in
    // progress wins over its transitional state.
    val lastEvent = lastOrNull { it.isCallInProgress || it.eventTypeEnum.transitionalConversationState != null } ?: return null
    return when {
        lastEvent.isCallInProgress -> ConversationState.CALL_IN_PROGRESS
        else -> lastEvent.eventTypeEnum.transitionalConversationState
    }
}

internal val List<ASAPPEvent>.lastReplyMessage: ASAPPChatMessage?
    get() {
        // The latest reply event's chat message, which may itself be null.
        return reversed()
            .filter { it.isChatMessageReply }
            .map { it.chatMessage }
            .firstOrNull()
    }

internal val List<ASAPPEvent>.wasLastMessageSentByUser: Boolean
    get() {
        val lastMessage = reversed()
            .mapNotNull { it.chatMessage }
            .firstOrNull()
        // False when no event carries a chat message.
        return lastMessage != null && !lastMessage.isReply
    }
