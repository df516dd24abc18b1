package com.dradalin.chatsdk.chatmessages

import com.dradalin.chatsdk.repository.storage.PendingMessage
import java.util.Date

/**
 * A message the user sent that the server has not confirmed yet. It shares the placeholder id
 * [PendingMessage.PENDING_MESSAGE_ID] and is matched to its confirmed event by [uiMessageId].
 */
class ASAPPChatPendingMessage internal constructor(
    internal val pendingMessage: PendingMessage,
) : ASAPPChatMessage(
    messageId = PendingMessage.PENDING_MESSAGE_ID,
    uiMessageId = pendingMessage.uiMessageId,
    isReply = false,
    sendDate = Date(),
    type = Type.TEXT,
    text = pendingMessage.text,
    isRichText = false,
    quickReplies = emptyList(),
    messageButtons = emptyList(),
    userCanTypeResponse = false,
    hideNewQuestionButton = false,
    suppressNewQuestionConfirmation = false,
    srsAttachment = null,
    image = null,
    metadata = null,
    srs = null,
) {
    internal val status: PendingMessage.Status get() = pendingMessage.status
}
