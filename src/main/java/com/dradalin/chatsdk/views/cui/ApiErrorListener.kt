package com.dradalin.chatsdk.views

import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent

/**
 * Callback that receives the repository event for a failed API request.
 */
interface ApiErrorListener {
    fun reactToApiError(event: ApiRequestErrorChatRepositoryEvent)
}
