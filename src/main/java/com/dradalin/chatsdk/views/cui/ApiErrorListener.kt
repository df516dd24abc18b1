/*
 * Callback that receives the chat repository event for a failed API request.
 */
package com.dradalin.chatsdk.views.cui

import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent

internal interface ApiErrorListener {
    fun onApiError(event: ApiRequestErrorChatRepositoryEvent)
}
