/*
 * Sends a text message, converts the raw response into a status, and closes the SEND_TEXT duration
 * metric: it ends the metric on a good status and cancels it with error tags otherwise.
 */
package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.api.ResponseStatus
import com.dradalin.chatsdk.api.model.TextMessageRequestBody
import com.dradalin.chatsdk.api.toApiStatus
import com.dradalin.chatsdk.metrics.DurationEvent

/**
 * The block of the request - the API call that is being executed.
 * */
internal suspend fun ConversationRequestManager.sendTextMessageBlock(
    body: TextMessageRequestBody,
    uiMessageId: String
): ResponseStatus {
    val response = conversationApi.sendTextMessage(body)
    val apiStatus = response.toApiStatus(gson)
    // Both outcomes carry the UI message id tag, so each metric can be matched to its message.
    val tags = mutableMapOf("ui_message_id" to uiMessageId)
    if (apiStatus.hasGoodStatus) {
        metricsManager.endDuration(DurationEvent.SEND_TEXT, tags = tags)
    } else {
        // With no error body, the metric is cancelled with only the message id tag.
        apiStatus.error?.let { errorResponse ->
            tags["code"] = errorResponse.toString()
            errorResponse.message?.let { errorMsg ->
                tags["error"] = errorMsg
            }
        }
        metricsManager.cancelDuration(DurationEvent.SEND_TEXT, data = tags)
    }
    // A bad status is returned to the caller, not thrown here.
    return apiStatus
}
