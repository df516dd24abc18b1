package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.metrics.DurationEvent

/**
 * Called with the exception when the request fails; cancels the duration metric.
 * */
private suspend fun ConversationRequestManager.enterChatCancel(e: Exception) {
    // On failure the ENTER_CHAT duration is cancelled instead of ended.
    metricsManager.cancelDuration(DurationEvent.ENTER_CHAT)
}
