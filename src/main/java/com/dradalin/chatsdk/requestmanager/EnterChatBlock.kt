package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.api.model.EnterChatRequestBody
import com.dradalin.chatsdk.metrics.DurationEvent

/**
 * The block of the request - the API call that is being executed.
 * */
private suspend fun ConversationRequestManager.enterChatBlock(body: EnterChatRequestBody) {
    // The duration ends only after enterChat returns; if the call throws, this line is skipped.
    conversationApi.enterChat(body)
    metricsManager.endDuration(DurationEvent.ENTER_CHAT)
}
