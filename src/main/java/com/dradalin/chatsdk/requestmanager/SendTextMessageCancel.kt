package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.api.ResponseStatus
import com.dradalin.chatsdk.metrics.DurationEvent

/**
 * Called with the exception when the request fails; cancels the duration metric.
 * */
private suspend fun ConversationRequestManager.sendTextMessageCancel(e: Exception) {
    // Cancelled without tags, since no message id or status reaches this function.
    metricsManager.cancelDuration(DurationEvent.SEND_TEXT)
    ResponseStatus(
        1000,
        null
    )
}
