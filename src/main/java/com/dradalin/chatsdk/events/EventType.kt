/*
 * Maps integer event types from events to named kinds; any unlisted value, like 0 itself, resolves
 * to NONE.
 */
package com.dradalin.chatsdk.events

import com.dradalin.chatsdk.state.ConversationState

internal enum class EventType(val intValue: Int) {
    NONE(0),
    TEXT(1),
    NEW_REP(3),
    CONVERSATION_END(4),
    ISSUE_ENQUEUED(8),
    PICTURE(5),
    SRS(22),
    SWITCH_TO_SRS(31);

    /**
     * The conversation state an event of this type moves to: ISSUE_ENQUEUED to IN_QUEUE, NEW_REP
     * to LIVE_CHAT, CONVERSATION_END and SWITCH_TO_SRS to SRS, and null for every other type.
     */
    val transitionalConversationState: ConversationState?
        get() {
            return when (this) {
                ISSUE_ENQUEUED -> ConversationState.IN_QUEUE
                NEW_REP -> ConversationState.LIVE_CHAT
                CONVERSATION_END, SWITCH_TO_SRS -> ConversationState.SRS
                else -> null
            }
        }

    companion object {
        fun getEventType(intValue: Int): EventType {
            return values().firstOrNull { it.intValue == intValue } ?: NONE
        }
    }
}
