/*
 * Fetches the conversation status after authentication completes and reports it to a listener
 * supplied by the caller. It waits on AuthManager, requests the server state, then pairs the
 * unread count with whether the conversation is in live chat. The shared state flow is only read,
 * as a fallback.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.api.model.ASAPPConversationStatus
import com.dradalin.chatsdk.api.model.ConversationStateApiResponse
import com.dradalin.chatsdk.handler.ASAPPConversationStatusListener
import com.dradalin.chatsdk.repository.auth.AuthManager
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager
import com.dradalin.chatsdk.state.ConversationState

import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
internal class ConversationManagerDelegate @Inject constructor(
    private val authManager: AuthManager,
    private val conversationRequestManager: ConversationRequestManager,
    private val conversationStateFlow: MutableStateFlow<ConversationState>,
) {

    companion object {
        private const val TAG = "ConversationManagerDelegate"
    }

    suspend fun getConversationStatus(
        conversationStatusListener: ASAPPConversationStatusListener,
    ) {
        ASAPPLog.d(TAG, "getConversationStatus()")
        // Authentication must finish before the request, and a failure in either step sends an
        // error to the listener and returns with no status.
        val response: ConversationStateApiResponse = try {
            authManager.waitForAuthenticate()
            conversationRequestManager.getConversationState()
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // status error.
            if (ex is CancellationException) {
                throw ex
            }

            conversationStatusListener.onConversationStatusError()
            ASAPPLog.w(TAG, "Unable to fetch conversation status. Error: $ex")
            return
        }

        // Fall back to the locally known state when the response carries none
        val conversationState = response.conversationState ?: conversationStateFlow.value
        // An agent counts as assigned only in LIVE_CHAT. For example, a null server state with a
        // local LIVE_CHAT value gives true.
        val agentAssigned = conversationState == ConversationState.LIVE_CHAT
        val unreadMessages = response.unreadMessages

        conversationStatusListener.onConversationStatusReceived(
            ASAPPConversationStatus(unreadMessages, agentAssigned),
        )
    }
}
