/*
 * Keeps the SDK's authentication status and error and publishes each change on a shared flow. The
 * status follows the user manager's session and user streams. authenticate() runs at most one
 * session request at a time and retries failures with growing delays through a debouncer. Callers
 * waiting on the outcome are queued as callbacks and all released together on final success or
 * failure. Suspend helpers wrap the callback path and the single-user and websocket requests,
 * recording duration metrics.
 */
package com.dradalin.chatsdk.repository.auth

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPUser
import com.dradalin.chatsdk.api.model.AuthRequestBody
import com.dradalin.chatsdk.api.model.WebSocketResponse
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.session.ASAPPSession
import com.dradalin.chatsdk.repository.session.NoSessionException
import com.dradalin.chatsdk.requestmanager.AuthRequestManager
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.emitOrWarn
import com.dradalin.chatsdk.utils.launchOrErr
import java.util.Collections
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

@Singleton
internal class AuthManager @Inject constructor(
    private val authRequestManager: AuthRequestManager,
    private val coroutineScope: CoroutineScope,
    @Named("sdk") private val metricsManager: MetricsManager,
    private val userManager: UserManager,
) {

    companion object {
        internal const val TAG = "AuthManager"

        private const val AUTH_ERROR_INVALID = "invalid_auth"
        private const val AUTH_ERROR_ASAPP_EXPIRED = "session_not_found"
        private const val AUTH_ERROR_PARTNER_EXPIRED = "token_expired"

        private const val MAX_RETRY_COUNT = 5
        /**
         * Ten minutes in milliseconds (600000); shouldAuthAgain compares session age against it.
         */
        private const val MAX_AUTH_TIME_THRESHOLD = 10 * 60 * 1000
    }

    /**
     * True while a request launched by authenticate() is in flight; further calls only queue their
     * callback until it is cleared.
     */
    private var hasPendingAuthRequest = false

    /**
     * Set whenever a user update arrives while a session exists, and cleared at the start of each
     * authenticate() call.
     */
    @VisibleForTesting
    var shouldForceNextAuth = false
        private set

    // Retry
    private var retryCount = 0
    private val retryDebouncer = Debouncer(coroutineScope)

    /**
     * Emits only when the status/error pair differs from the last emitted pair, so repeated
     * identical updates are dropped unless forceUpdate is set.
     */
    private fun notifyAuthStatusChange(forceUpdate: Boolean = false) {
        val newAuthStatusUpdate = AuthStatusUpdate(status, error)

        if (newAuthStatusUpdate != previousAuthStatus || forceUpdate) {
            ASAPPLog.d(TAG, "notifyAuthStatusChange(): $newAuthStatusUpdate")
            sharedFlow.emitOrWarn(newAuthStatusUpdate, TAG)
            previousAuthStatus = newAuthStatusUpdate
        }
    }

    private var previousAuthStatus: AuthStatusUpdate? = null
    val sharedFlow = CoroutineHelper.createMutableSharedFlow<AuthStatusUpdate>()

    var status = AuthStatus.UNAUTHENTICATED
    var error: AuthError = AuthError.NO_ERROR

    // Synchronized callback set for tasks waiting for authentication
    private val authCallbackSet = Collections.synchronizedSet(mutableSetOf<(Boolean) -> Unit>())

    /**
     * Read before init runs, so the first onUserUpdated call in init compares the current user
     * against its own anonymity.
     */
    private var wasLastUserAnonymous = userManager.user.isAnonymous

    /**
     * Properties above are initialised first in textual order, so the flow and previous status
     * already exist when this block publishes the starting status.
     */
    init {
        coroutineScope.launchOrErr(TAG, "userStateFlow") {
            userManager.userSharedFlow.collect { onUserUpdated(it) }
        }
        coroutineScope.launchOrErr(TAG, "sessionStateFlow") {
            userManager.sessionSharedFlow.collect {
                updateStatusForSession()
            }
        }

        updateStatusForSession()
        onUserUpdated(userManager.user)
    }

    /**
     * Example: an anonymous user becomes an identified user with a different identifier, so the
     * session is kept; a second change to another identified user then clears it.
     */
    internal fun onUserUpdated(newUser: ASAPPUser) {
        val currentSession = userManager.currentSession
        if (currentSession != null) {
            val isSameUser = currentSession.customerPrimaryIdentifier == newUser.identifier
            shouldForceNextAuth = true
            // A session is only kept when the user is unchanged or the previous user was anonymous
            if (!isSameUser && !wasLastUserAnonymous) {
                ASAPPLog.d(TAG, "(onUserUpdated) Clearing session")
                clearCachedSession()
            } else {
                ASAPPLog.d(TAG, "(onUserUpdated) Keeping session")
            }
        }
        wasLastUserAnonymous = newUser.isAnonymous
    }

    // region Manual authenticate()
    @SuppressLint("CheckResult")
    fun authenticate(
        refreshContext: Boolean = false,
        callback: ((isAuthenticated: Boolean) -> Unit)? = null,
    ) {
        ASAPPLog.d(TAG, "authenticate()")
        shouldForceNextAuth = false

        // The callback is queued before the pending check, so a caller arriving mid-request is
        // still answered when that request finishes.
        if (callback != null) {
            authCallbackSet.add(callback)
        }
        if (hasPendingAuthRequest) {
            ASAPPLog.d(TAG, "authenticate() bailed.")
            return
        }
        hasPendingAuthRequest = true
        // Cancels any scheduled retry so it cannot start a second request after this one.
        retryDebouncer.stop()
        status = AuthStatus.AUTHENTICATING
        notifyAuthStatusChange()

        coroutineScope.launchOrErr(
            block = {
                val authenticateResponse = try {
                    authRequestManager.authenticate(refreshContext)
                } catch (e: Throwable) {
                    // Cleared before rethrowing cancellation, otherwise every later authenticate()
                    // call would bail forever.
                    hasPendingAuthRequest = false
                    if (e is CancellationException) {
                        throw e
                    }
                    ASAPPLog.e(TAG, "authenticate() error: $e")
                    retryAuthenticateOrFail(AuthError.ERROR_WITH_RETRY, refreshContext)
                    metricsManager.cancelDuration(DurationEvent.AUTH_REQUEST)
                    return@launchOrErr
                }
                hasPendingAuthRequest = false
                ASAPPLog.d(TAG, "authenticate() $authenticateResponse")
                if (authenticateResponse.hasGoodStatus && authenticateResponse.result?.isValid() == true) {
                    authenticateResponse.result?.let { session ->
                        metricsManager.sessionId = session.id
                        // The attempt tag counts failures before this success plus one, e.g. two
                        // failed tries give "3".
                        metricsManager.endDuration(DurationEvent.AUTH_REQUEST, tags = mapOf("attempts" to (retryCount + 1).toString()))

                        userManager.saveAndPublishNewSession(session)

                        error = AuthError.NO_ERROR
                        status = AuthStatus.AUTHENTICATED
                        retryCount = 0
                        triggerAuthCallbacks(true)
                    }
                } else if (authenticateResponse.error?.message == AUTH_ERROR_INVALID) {
                    // An invalid-auth response ends the attempt at once with no retry and resets
                    // the counter.
                    retryCount = 0
                    metricsManager.cancelDuration(DurationEvent.AUTH_REQUEST, mapOf("error" to AUTH_ERROR_INVALID, "status" to authenticateResponse.status.toString()))
                    clearCachedSession()
                    error = AuthError.AUTH_INVALID
                    status = AuthStatus.UNAUTHENTICATED
                    notifyAuthStatusChange()
                    triggerAuthCallbacks(false)
                } else if (authenticateResponse.error?.message == AUTH_ERROR_ASAPP_EXPIRED) {
                    // The session is dropped before retrying, and the retry keeps the caller's
                    // refreshContext.
                    clearCachedSession()
                    val expiredError = when {
                        userManager.isAnonymous -> AuthError.ANONYMOUS_TOKEN_NOT_FOUND_ERROR
                        else -> AuthError.IDENTIFIED_TOKEN_NOT_FOUND_ERROR
                    }
                    retryAuthenticateOrFail(expiredError, refreshContext)
                    metricsManager.cancelDuration(DurationEvent.AUTH_REQUEST, mapOf("error" to AUTH_ERROR_ASAPP_EXPIRED, "status" to authenticateResponse.status.toString()))
                } else {
                    // Only a partner token-expired response retries with renewToken true; any
                    // other error retries with refreshContext false.
                    val end = authenticateResponse.error?.message == AUTH_ERROR_PARTNER_EXPIRED
                    val error = when {
                        end -> AuthError.TOKEN_EXPIRED_ERROR
                        else -> AuthError.ERROR_WITH_RETRY
                    }
                    retryAuthenticateOrFail(error, end)
                    metricsManager.cancelDuration(DurationEvent.AUTH_REQUEST, mapOf("error" to (authenticateResponse.error?.message ?: "unknown"), "status" to authenticateResponse.status.toString()))
                }
            },
            onError = { error ->
                ASAPPLog.e(TAG, "authenticate() error", error)
                hasPendingAuthRequest = false
            },
        )
    }

    /**
     * Each failure raises retryCount; on the fifth the session is cleared and waiters fail, so one
     * call makes at most five attempts.
     */
    private fun retryAuthenticateOrFail(errorType: AuthError, renewToken: Boolean) {
        retryCount += 1
        error = errorType

        if (retryCount == MAX_RETRY_COUNT) {
            ASAPPLog.w(TAG, "authenticate() max retries reached")
            clearCachedSession()
            retryCount = 0
            status = AuthStatus.UNAUTHENTICATED
            // Forced so listeners always hear the final failure even if the status/error pair
            // matches the last emitted one.
            notifyAuthStatusChange(true)
            triggerAuthCallbacks(false)
        } else {
            val retryInMillis = when {
                // A token renewal retries immediately on the first retry only; later retries use
                // the linear delay.
                renewToken && retryCount <= 1 -> 0L
                else -> getRetryDelayInMillis(retryCount)
            }
            ASAPPLog.w(TAG, "authenticate() retry $retryCount/$MAX_RETRY_COUNT in $retryInMillis ms")

            retryDebouncer.debounce(retryInMillis, {
                // Skips the retry if another path authenticated during the delay.
                if (status != AuthStatus.AUTHENTICATED) {
                    authenticate(renewToken)
                }
            }, { error ->
                ASAPPLog.e(TAG, "(retryAuthenticateOrFail) ", error)
            })
        }
    }

    /**
     * Linear 3 s steps capped at 30 s, e.g. retryCount 4 gives 12000 ms; with MAX_RETRY_COUNT 5
     * the cap is not reached.
     */
    private fun getRetryDelayInMillis(retryCount: Int): Long {
        return minOf(30_000L, retryCount * 3_000L)
    }

    @Synchronized
    private fun triggerAuthCallbacks(status: Boolean) {
        // Copies and clears the set under its lock, then invokes outside it, so a callback that
        // calls authenticate() again is queued for the next round rather than this one.
        val callbacks = synchronized(authCallbackSet) {
            authCallbackSet.toList().also { authCallbackSet.clear() }
        }
        callbacks.forEach { callback ->
            callback.invoke(status)
        }
    }
    // endregion

    internal fun updateStatusForSession() {
        if (userManager.hasSession) {
            status = AuthStatus.AUTHENTICATED
            error = AuthError.NO_ERROR
        } else {
            // The error is left as it was, so a failure reason survives the switch to
            // unauthenticated.
            status = AuthStatus.UNAUTHENTICATED
        }

        notifyAuthStatusChange()
    }

    val shouldAuthAgain: Boolean
        get() {
            val now = Date().time
            // True when forced, unauthenticated, or the session was authenticated more than ten
            // minutes ago; an AUTHENTICATING status alone does not trigger it.
            return shouldForceNextAuth || status == AuthStatus.UNAUTHENTICATED || (now - userManager.sessionAuthTime.time) > MAX_AUTH_TIME_THRESHOLD
        }

    /**
     * Independent of the status, retry counter and callbacks; it returns a valid session or
     * throws, and never stores the result.
     */
    suspend fun requestSessionForUser(body: AuthRequestBody, session: ASAPPSession?): ASAPPSession {
        ASAPPLog.d(TAG, "requestSessionForUser() (single user /auth)")

        val authenticateResponse = try {
            authRequestManager.authenticateWithUserAndSession(body, session, true)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            ASAPPLog.e(TAG, "requestSessionForUser() error", e)
            metricsManager.cancelDuration(DurationEvent.AUTH_REQUEST)
            throw e
        }
        ASAPPLog.d(TAG, "requestSessionForUser() $authenticateResponse")

        val newSession = authenticateResponse.result
        if (authenticateResponse.hasGoodStatus && newSession != null && newSession.isValid()) {
            return newSession
        } else {
            // Reached for a bad status, a missing result or an invalid session alike.
            throw NoSessionException
        }
    }

    suspend fun requestWebSocket(): WebSocketResponse {
        metricsManager.startDuration(DurationEvent.WEBSOCKET_URL, true)
        val webSocketResponse = try {
            authRequestManager.requestWebSocket()
        } catch (e: Throwable) {
            // Catches every throwable, cancellation included, so a started duration is always
            // either ended or cancelled.
            metricsManager.cancelDuration(DurationEvent.WEBSOCKET_URL)
            throw e
        }
        metricsManager.endDuration(DurationEvent.WEBSOCKET_URL)
        return webSocketResponse
    }

    /**
     * Returns at once when no new authentication is needed; otherwise suspends until the shared
     * callback round resolves, joining a request already in flight if there is one.
     */
    suspend fun waitForAuthenticate() {
        if (shouldAuthAgain) {
            suspendCoroutine<Unit> { continuation ->
                authenticate { authStatus: Boolean ->
                    if (authStatus) {
                        continuation.resume(Unit)
                    } else {
                        // A failed round resumes the caller with NoSessionException.
                        continuation.resumeWithException(NoSessionException)
                    }
                }
            }
        }
    }

    /**
     * Also used by the retry and user-change paths to drop a session before reauthenticating.
     */
    fun clearCachedSession() = userManager.clearSession()
}
