package com.dradalin.chatsdk.views.chat.quickreply

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

/**
 * A quick reply button of [message].
 */
internal data class QuickReply(val button: ASAPPButtonItem, val message: ASAPPChatMessage)

/**
 * Payload that fades out and disables the quick replies after one was chosen.
 */
internal object HideListChange
