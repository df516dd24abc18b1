package com.dradalin.chatsdk.api.model

/**
 * What the partner app can show about the chat without opening it: how many conversations need
 * the user's attention, and whether an agent is on it.
 */
data class ASAPPConversationStatus(
    val numberOfBillableConversations: Int,
    val isLiveChat: Boolean,
)
