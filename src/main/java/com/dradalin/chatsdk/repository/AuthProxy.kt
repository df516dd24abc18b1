/*
 * Merges auth failures from two sources into one flow of AuthManagerManagerEvent. Construction
 * launches two collectors on the injected scope, one on the event log's flow and one on the auth
 * manager's status flow. Each handler maps its input to an event and emits it into
 * mutableSharedFlow. clear only touches the auth manager's cached session and leaves both
 * collectors running.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.churros.exhaustive
import com.dradalin.chatsdk.repository.auth.AuthError
import com.dradalin.chatsdk.repository.auth.AuthManager
import com.dradalin.chatsdk.repository.auth.AuthStatusUpdate
import com.dradalin.chatsdk.repository.event.AnonymousAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.AuthManagerManagerEvent
import com.dradalin.chatsdk.repository.event.AuthTokenExpiredErrorEvent
import com.dradalin.chatsdk.repository.event.EventLogBaseEvent
import com.dradalin.chatsdk.repository.event.EventLogLoginRequired
import com.dradalin.chatsdk.repository.event.EventLogTokenExpiredError
import com.dradalin.chatsdk.repository.event.IdentifiedAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.LoginRequiredEvent
import com.dradalin.chatsdk.repository.storage.EventLog
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.launchOrErr

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
internal class AuthProxy @Inject constructor(
    private val authManager: AuthManager,
    coroutineScope: CoroutineScope,
    eventLog: EventLog
) {
    /**
     * Public and mutable, so code outside this class can also emit into it.
     */
    val mutableSharedFlow: MutableSharedFlow<AuthManagerManagerEvent> =
        CoroutineHelper.createMutableSharedFlow<AuthManagerManagerEvent>()

    init {
        // Forward auth-related events from the event log and the auth manager into this proxy's flow
        coroutineScope.launchOrErr(TAG, "eventLog.mutableSharedFlow") {
            eventLog.mutableSharedFlow.collect(::onEventLogEvent)
        }
        coroutineScope.launchOrErr(TAG, "authManager.sharedFlow") {
            authManager.sharedFlow.collect(::onAuthStatusUpdated)
        }
    }

    internal suspend fun onAuthStatusUpdated(update: AuthStatusUpdate) {
        // Calling exhaustive() turns this when into an expression, so adding an AuthError value
        // without a branch here fails to compile.
        when (update.error) {
            // Retryable errors produce no event.
            AuthError.ERROR_WITH_RETRY -> Unit
            AuthError.TOKEN_EXPIRED_ERROR -> mutableSharedFlow.emit(AuthTokenExpiredErrorEvent)
            AuthError.IDENTIFIED_TOKEN_NOT_FOUND_ERROR ->
                mutableSharedFlow.emit(IdentifiedAuthTokenNotFoundErrorEvent)
            AuthError.ANONYMOUS_TOKEN_NOT_FOUND_ERROR -> mutableSharedFlow.emit(
                AnonymousAuthTokenNotFoundErrorEvent
            )
            // This and EventLogLoginRequired both map to LoginRequiredEvent, so subscribers cannot
            // tell which source reported it.
            AuthError.AUTH_INVALID -> mutableSharedFlow.emit(LoginRequiredEvent)
            AuthError.NO_ERROR -> Unit
        }.exhaustive()
    }

    internal suspend fun onEventLogEvent(event: EventLogBaseEvent) {
        // Unlike onAuthStatusUpdated, this has an else branch, so any other event log event,
        // including new types, is dropped without a compile error.
        when (event) {
            is EventLogLoginRequired -> mutableSharedFlow.emit(LoginRequiredEvent)
            is EventLogTokenExpiredError -> mutableSharedFlow.emit(AuthTokenExpiredErrorEvent)
            else -> Unit
        }
    }

    fun clear() {
        authManager.clearCachedSession()
    }

    companion object {
        private const val TAG = "AuthProxy"
    }
}
