package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.metrics.DurationEvent

/**
 * Called with the exception when the request fails; cancels the duration metric.
 * */
private suspend fun ConversationRequestManager.getConversationStateCancel(e: Exception) {
    // On failure the CONVERSATION_STATE duration is cancelled instead of ended.
    metricsManager.cancelDuration(DurationEvent.CONVERSATION_STATE)
}
