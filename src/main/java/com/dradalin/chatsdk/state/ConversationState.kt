package com.dradalin.chatsdk.state

import com.google.gson.annotations.SerializedName

/**
 * Who the customer is talking to, and what that allows on screen.
 */
enum class ConversationState(
    /** Typed text is sent as a chat message; otherwise it is a question to the bot. */
    val canFreeType: Boolean,
    /** What the user types is shown to the agent while typing. */
    val canSendTypingPreview: Boolean,
    val canEndChat: Boolean,
    val canUpload: Boolean,
    /** A notification keeps the user aware of the live conversation while the chat is closed. */
    val canDisplayPersistentNotification: Boolean,
    /** The estimated wait time is polled. */
    val canPollForEwt: Boolean,
) {
    /** Talking to the bot. */
    @SerializedName("SRS")
    SRS(false, false, false, false, false, false),

    /** Waiting for an agent. */
    @SerializedName("IN_QUEUE")
    IN_QUEUE(true, true, true, false, true, true),

    /** Talking to an agent. */
    @SerializedName("LIVE_CHAT")
    LIVE_CHAT(true, true, true, true, true, false),

    /** The customer is on a call with an agent; the chat is blocked meanwhile. */
    @SerializedName("CALL_IN_PROGRESS")
    CALL_IN_PROGRESS(false, false, false, false, false, false),
}
