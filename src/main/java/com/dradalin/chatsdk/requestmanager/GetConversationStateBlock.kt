package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.api.model.ConversationStateApiResponse
import com.dradalin.chatsdk.api.model.GetConversationStateBody
import com.dradalin.chatsdk.metrics.DurationEvent

/**
 * The block of the request - the API call that is being executed.
 * */
private suspend fun ConversationRequestManager.getConversationStateBlock(
    body: GetConversationStateBody
): ConversationStateApiResponse {
    val response = conversationApi.getConversationState(body)
    // The duration ends after the response arrives and before it is returned, so a thrown call
    // never ends it.
    metricsManager.endDuration(DurationEvent.CONVERSATION_STATE)
    return response
}
