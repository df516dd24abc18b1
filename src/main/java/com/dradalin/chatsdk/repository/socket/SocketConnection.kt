/*
 * Keeps one authenticated web socket open while the app is visible, driven by visibility, user,
 * auth, config and socket events that init collects from flows. A connect authenticates, fetches a
 * socket URL and then opens the socket, and each failed step goes through retryConnect, which
 * schedules another connect after a delay and gives up after MAX_ATTEMPTS_COUNT attempts.
 * connectionStatus is derived from socket state, auth status and willConnect, and observers hear
 * about it on the main dispatcher only when it differs from the last value sent. Incoming messages
 * are matched to pending requests by request id, and unmatched event messages go to
 * messageObserver. The attempt counter and flags are plain fields shared by all these collectors.
 */
package com.dradalin.chatsdk.repository.socket

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPUser
import com.dradalin.chatsdk.api.model.WebSocketResponse
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.auth.AuthManager
import com.dradalin.chatsdk.repository.auth.AuthStatus
import com.dradalin.chatsdk.repository.auth.AuthStatusUpdate
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.DispatcherProvider
import com.dradalin.chatsdk.utils.launchOrErr
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.WebSocketListener

/**
 * Creating the instance starts five collectors on coroutineScope, so it reacts to events from
 * construction onward without any further call.
 */
@Singleton
internal class SocketConnection @Inject constructor(
    private val activityLifecycleTracker: ActivityLifecycleTracker,
    private val authManager: AuthManager,
    configStateFlow: MutableStateFlow<ASAPPConfig>,
    private val coroutineScope: CoroutineScope,
    private val socket: ASAPPWebSocket,
    private val userManager: UserManager,
    @Named("sdk") private val metricsManager: MetricsManager,
    private val dispatcherProvider: DispatcherProvider,
    private val log: Log
) : WebSocketListener() {

    companion object {
        private const val TAG = "SocketConnection"
        /**
         * With 3, attempts 1 to 3 may each fail and be retried, and the retryConnect call that
         * finds the count at 3 cancels the connection metric and resets the count to 0 instead of
         * retrying.
         */
        private const val MAX_ATTEMPTS_COUNT = 3
    }

    /**
     * Counts connect() calls that began a fresh authentication, and is reset to 0 on open,
     * disconnect, session expiry and when retries give up.
     */
    private var connectionAttempts: Int = 0
    /**
     * Gets only EVENT messages that matched no pending request handler.
     */
    var messageObserver: SocketMessageObserver? = null
    /**
     * Starts as null, so the first status check always notifies observers.
     */
    private var previousNotifiedConnectionStatus: SocketConnectionStatus? = null
    /**
     * Set by connect() and cleared on open, retry or clean failure, so connectionStatus reports
     * CONNECTING while auth or the URL fetch is still running.
     */
    private var willConnect = false
    /**
     * Keyed by request id; popPendingRequest removes an entry when its response arrives.
     */
    private val pendingRequests = ConcurrentHashMap<Int, SocketRequest>()
    private val connectionStatusObservers = mutableSetOf<SocketConnectionStatusObserver>()
    /**
     * connect() stops it first, so a direct connect replaces any retry still waiting.
     */
    private val retryDebouncer = Debouncer(coroutineScope)

    init {
        log.tag = TAG

        // Each collector below runs for the life of coroutineScope and forwards every value to the
        // matching handler.
        coroutineScope.launchOrErr(TAG, "activityLifecycleTracker.sharedFlow") {
            activityLifecycleTracker.sharedFlow.collect { visibilityState ->
                onAppVisibilityStateChanged(visibilityState)
            }
        }

        coroutineScope.launchOrErr(TAG, "userStateFlow") {
            userManager.userSharedFlow.collect { user ->
                onUserUpdated(user)
            }
        }

        coroutineScope.launchOrErr(TAG, "socket.sharedFlow") {
            socket.sharedFlow.collect { socketEvent ->
                onSocketEventReceived(socketEvent)
            }
        }

        coroutineScope.launchOrErr(TAG, "authManager.sharedFlow") {
            authManager.sharedFlow.collect { authStatusUpdate ->
                onAuthStatusUpdated(authStatusUpdate)
            }
        }

        coroutineScope.launchOrErr(TAG, "configStateFlow") {
            configStateFlow.collect { config ->
                onConfigUpdated(config)
            }
        }
    }

    /**
     * Reports onTooManyRetries to every observer on the main dispatcher; retryConnect calls it for
     * each retry once at least one attempt has been counted.
     */
    private fun connectionRetrying() {
        log.d("connectionRetrying()")
        if (connectionStatusObservers.isNotEmpty()) {
            coroutineScope.launchOrErr(TAG, "connectionRetrying", dispatcherProvider.main) {
                connectionStatusObservers.forEach { observer ->
                    observer.onTooManyRetries()
                }
            }
        }
    }

    /**
     * Resetting the count means the next connect() starts a new overall-connection metric and a
     * full set of attempts.
     */
    private fun disconnect() {
        log.d("disconnect(): Disconnecting web socket")
        connectionAttempts = 0
        socket.disconnect()
        notifyConnectionStatusChangeIfNeeded()
    }

    /**
     * Checks run in order, so an invisible app is refused before socket state is even looked at.
     */
    private val canConnectWebSocket: Boolean
        get() {
            return when {
                !activityLifecycleTracker.isVisible -> {
                    log.d("Can't connect: Not visible, will do nothing.")
                    false
                }

                isConnected -> {
                    log.d("Can't connect: Socket is already connected.")
                    false
                }

                socket.isOpening -> {
                    log.d("Can't connect: Socket connecting...")
                    false
                }

                else -> true
            }
        }

    /**
     * The local copy makes all observers receive the same value even if the status changes before
     * the main-dispatcher coroutine runs. previousNotifiedConnectionStatus is updated even when
     * there are no observers, so one added later hears nothing until the status changes again.
     */
    private fun notifyConnectionStatusChangeIfNeeded() {
        val connectionStatus = connectionStatus
        if (connectionStatus == previousNotifiedConnectionStatus) {
            return
        }
        log.d("notifyConnectionStatusChangeIfNeeded(): status = $connectionStatus")

        if (connectionStatusObservers.isNotEmpty()) {
            coroutineScope.launchOrErr(TAG, "notifyConnectionStatusChangeIfNeeded", dispatcherProvider.main) {
                for (observer in connectionStatusObservers) {
                    observer.onConnectionStatusChange(connectionStatus)
                }
            }
        }
        previousNotifiedConnectionStatus = connectionStatus
    }

    private fun onAuthStatusUpdated(authStatusUpdate: AuthStatusUpdate) {
        notifyConnectionStatusChangeIfNeeded()

        // An open socket is dropped, otherwise a retry is scheduled; retryConnect itself returns
        // at once if already connected.
        if (authStatusUpdate.status == AuthStatus.UNAUTHENTICATED) {
            if (socket.isOpen) {
                disconnect()
            } else {
                retryConnect()
            }
        }
    }

    /**
     * A socket that is not closed is restarted so it picks up the new config; a closed one waits
     * for the next connect().
     */
    private fun onConfigUpdated(config: ASAPPConfig) {
        if (!socket.isClosed) {
            disconnect()
            connect()
        }
    }

    private fun onSocketEventReceived(socketEvent: ASAPPWebSocket.SocketEvent) {
        when (socketEvent) {
            is ASAPPWebSocket.SocketEvent.ConnectionStatusUpdated -> notifyConnectionStatusChangeIfNeeded()
            is ASAPPWebSocket.SocketEvent.Opened -> socketOpened()
            is ASAPPWebSocket.SocketEvent.MessageReceived -> socketMessageReceived(socketEvent)
            is ASAPPWebSocket.SocketEvent.Closed -> notifyConnectionStatusChangeIfNeeded()
            is ASAPPWebSocket.SocketEvent.Failed -> onSocketFailure(socketEvent.exception)
            is ASAPPWebSocket.SocketEvent.Expired -> onSocketSessionExpired()
        }
    }

    /**
     * A null exception is treated as an ended connection with no retry, only a status update.
     */
    private fun onSocketFailure(exception: Throwable?) {
        if (exception != null) {
            retryConnect()
        } else {
            willConnect = false
            notifyConnectionStatusChangeIfNeeded()
        }
    }

    /**
     * Expiry is not counted as a failed attempt, and the retry fires with zero delay.
     */
    private fun onSocketSessionExpired() {
        connectionAttempts = 0
        notifyConnectionStatusChangeIfNeeded()
        retryConnect(sessionExpired = true)
    }

    /**
     * A user change drops the socket without reconnecting; a later connect() authenticates the new
     * user.
     */
    private fun onUserUpdated(user: ASAPPUser) {
        if (!socket.isClosed) {
            disconnect()
        }
    }

    /**
     * Returns null for messages without a request id or with an id that has no entry.
     */
    private fun popPendingRequest(message: SocketMessage): SocketRequest? {
        if (message.requestId != null) {
            pendingRequests[message.requestId]?.let {
                pendingRequests.remove(message.requestId)
                return it
            }
        }
        return null
    }

    /**
     * Callback of authenticate(); an auth failure, or a state that no longer allows connecting
     * (such as the app becoming invisible meanwhile), becomes a retry.
     */
    @SuppressLint("CheckResult")
    private fun requestWebSocketUrl(success: Boolean) {
        if (success && canConnectWebSocket) {
            coroutineScope.launchOrErr(TAG, "requestWebSocketUrl") {
                suspendLoadWebSocketUrl()
            }
        } else {
            retryConnect()
        }
    }

    private suspend fun suspendLoadWebSocketUrl() {
        val response: WebSocketResponse
        try {
            response = authManager.requestWebSocket()
        } catch (e: Throwable) {
            // Cancellation is rethrown so that cancelling the scope does not turn into a retry.
            if (e is CancellationException) throw e
            log.w("requestWebSocket() Error $e")
            retryConnect()
            return
        }
        log.d("requestWebSocket() $response")

        // A null or blank URL counts as a failure and is retried.
        val url = response.url.orEmpty()
        if (url.isNotBlank() && canConnectWebSocket) {
            socket.connect(url)
        } else {
            retryConnect()
        }
    }

    /**
     * Example: connect() raises attempts to 1 and auth fails, so this call sees 1 < 3, notifies
     * onTooManyRetries and schedules connect() in 3000 ms. After the third failed connect it sees
     * 3, cancels the metric and stops.
     */
    private fun retryConnect(sessionExpired: Boolean = false) {
        if (isConnected) {
            log.w("retryConnect() already connected!")
            return
        }

        // Clearing willConnect lets the status fall to DISCONNECTED during the wait, unless the
        // socket is opening or auth is in progress.
        willConnect = false
        notifyConnectionStatusChangeIfNeeded()

        // retry logic
        val attempts = connectionAttempts
        if (attempts >= MAX_ATTEMPTS_COUNT) {
            log.w("connect() max retries reached")
            metricsManager.cancelDuration(DurationEvent.WEBSOCKET_OVERALL_CONNECTION)
            connectionAttempts = 0
            return
        }

        val delayTime = if (sessionExpired) 0L else 3000L
        log.w("connect() retry in $delayTime ms. $attempts attempts")
        if (connectionAttempts > 0) {
            connectionRetrying()
        }
        // The scheduled connect() re-checks canConnectWebSocket, and any error it throws is only
        // logged.
        retryDebouncer.debounce(
            delayTime,
            {
                connect()
            },
            {
                log.e("(retryConnect) ", it)
            }
        )
    }

    private fun socketMessageReceived(messageReceived: ASAPPWebSocket.SocketEvent.MessageReceived) {
        val message = messageReceived.message
        // Update pending request
        val pendingRequest = popPendingRequest(message)
        // Stamps the receive time that responseTime reports below.
        pendingRequest?.updateMessageReceivedAtTimeToNow()

        if (pendingRequest != null) {
            log.d("Response Received in ${pendingRequest.responseTime}ms:\n    $message\n ")
        } else {
            log.d("Message Received:\n    $message\n ")
        }

        // Invoke either request handler (pendingRequest.handler) or generic handler (messageObserver)
        val requestHandler = pendingRequest?.handler
        // A request handler takes precedence; a non-EVENT message without one is only logged.
        if (requestHandler != null) {
            requestHandler.onResponse(message, pendingRequest)
        } else if (message.type == SocketMessageType.EVENT) {
            messageObserver?.onEventMessage(message)
        }
    }

    /**
     * If the app went invisible while connecting, the new socket is closed at once and the metric
     * cancelled rather than ended.
     */
    private fun socketOpened() {
        willConnect = false
        if (activityLifecycleTracker.isVisible) {
            // The attempts attribute records the count before it is reset below.
            metricsManager.endDuration(
                DurationEvent.WEBSOCKET_OVERALL_CONNECTION,
                attributes = mapOf("attempts" to connectionAttempts.toString())
            )
            metricsManager.endDuration(DurationEvent.CHAT_CONNECT)
            connectionAttempts = 0
            notifyConnectionStatusChangeIfNeeded()
        } else {
            metricsManager.cancelDuration(DurationEvent.WEBSOCKET_OVERALL_CONNECTION)
            log.e("onOpen(): not in foreground, will disconnect")
            disconnect()
        }
    }

    /**
     * Observers are called later on the main dispatcher, not during this call.
     */
    fun addConnectionStatusObserver(observer: SocketConnectionStatusObserver) {
        if (!connectionStatusObservers.contains(observer)) {
            connectionStatusObservers.add(observer)
        }
    }

    /**
     * The overall metric starts only at attempt 0, so it spans all retries. A call made while auth
     * is already AUTHENTICATING is not counted as a new attempt.
     */
    fun connect() {
        retryDebouncer.stop()
        if (canConnectWebSocket) {
            log.d("connect()")
            willConnect = true
            if (connectionAttempts == 0) {
                metricsManager.startDuration(DurationEvent.WEBSOCKET_OVERALL_CONNECTION, true)
            }
            if (authManager.status != AuthStatus.AUTHENTICATING) {
                connectionAttempts++
            }
            authManager.authenticate { success -> requestWebSocketUrl(success) }
        } else {
            // When connecting is not allowed, the running metric is cancelled so retries do not
            // leave it open.
            metricsManager.cancelDuration(DurationEvent.WEBSOCKET_OVERALL_CONNECTION)
        }
    }

    /**
     * Branch order sets priority: an open socket whose auth is still AUTHENTICATING skips the
     * first branch and reports CONNECTING from the third.
     */
    val connectionStatus: SocketConnectionStatus
        get() = when {
            socket.isOpen && authManager.status == AuthStatus.AUTHENTICATED -> SocketConnectionStatus.CONNECTED
            socket.isOpening -> SocketConnectionStatus.CONNECTING
            authManager.status == AuthStatus.AUTHENTICATING -> SocketConnectionStatus.CONNECTING
            willConnect -> SocketConnectionStatus.CONNECTING
            else -> SocketConnectionStatus.DISCONNECTED
        }

    @VisibleForTesting
    fun onAppVisibilityStateChanged(visibilityState: ActivityLifecycleTracker.VisibilityState) {
        // Any visibility state other than the two shown leaves the connection as it is.
        when (visibilityState) {
            ActivityLifecycleTracker.VisibilityState.NOT_VISIBLE -> disconnect()
            ActivityLifecycleTracker.VisibilityState.VISIBLE -> connect()
            else -> { /* no-op */
            }
        }
    }

    fun removeConnectionStatusObserver(observer: SocketConnectionStatusObserver) {
        if (connectionStatusObservers.contains(observer)) {
            connectionStatusObservers.remove(observer)
        }
    }

    /**
     * True only when the socket is open and auth is AUTHENTICATED; an open but unauthenticated
     * socket counts as not connected.
     */
    val isConnected: Boolean
        get() = connectionStatus == SocketConnectionStatus.CONNECTED
}
