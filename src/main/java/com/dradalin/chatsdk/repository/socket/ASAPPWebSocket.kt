/*
 * Wraps one OkHttp web socket for the chat and turns its listener callbacks into SocketEvent
 * values on a shared flow, next to a three-step connection state. connect replaces any existing
 * socket, sends the stored session token as a bearer header, marks the state OPENING and starts
 * the connect metric. The Listener then moves the state to OPEN or CLOSED. Each callback is
 * checked against the webSocket field by identity, so a socket that was replaced or disconnected
 * can no longer change state or emit. connect and disconnect are synchronized; the callbacks are
 * not, and rely on the volatile fields.
 */
package com.dradalin.chatsdk.repository.socket

import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.lib.HttpHeaderInterceptor
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.emitOrWarn
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The chat's web socket: opens the socket URL the backend handed out, and reports what happens on
 * [sharedFlow]. One socket at a time; connecting again replaces the old one.
 */
@Singleton
internal class ASAPPWebSocket @Inject constructor(
    @Suppress("unused") private val configStateFlow: MutableStateFlow<ASAPPConfig>,
    @Named("sdk") private val metricsManager: MetricsManager,
    @Named("SDKHttpClient") private val httpClient: OkHttpClient,
    private val userManager: UserManager,
) {
    /**
     * ConnectionStatusUpdated carries no value; collectors read isOpen, isOpening or isClosed once
     * it arrives.
     */
    sealed class SocketEvent {
        object ConnectionStatusUpdated : SocketEvent()
        object Opened : SocketEvent()
        class MessageReceived(val message: SocketMessage) : SocketEvent()
        object Closed : SocketEvent()
        class Failed(val exception: Throwable?) : SocketEvent()
        /** The server closed the socket because the session expired. */
        object Expired : SocketEvent()
    }

    private enum class State { CLOSED, OPENING, OPEN }

    private val flow: MutableSharedFlow<SocketEvent> = CoroutineHelper.createMutableSharedFlow()
    val sharedFlow: SharedFlow<SocketEvent> get() = flow

    @Volatile
    private var state = State.CLOSED

    @Volatile
    private var webSocket: WebSocket? = null

    val isOpen: Boolean get() = state == State.OPEN
    val isOpening: Boolean get() = state == State.OPENING
    val isClosed: Boolean get() = state == State.CLOSED

    @Synchronized
    fun connect(url: String) {
        // The field is cleared before the cancel so that any callback the old socket delivers
        // afterwards fails isCurrent and is ignored.
        val oldSocket = webSocket
        webSocket = null
        oldSocket?.cancel()
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", HttpHeaderInterceptor.USER_AGENT)
            .apply {
                // The header is added only when a session is stored for the current app id;
                // without one the socket is opened with no Authorization header.
                userManager.currentSession?.sessionToken?.let { header("Authorization", "Bearer $it") }
            }
            .build()
        setState(State.OPENING)
        metricsManager.startDuration(DurationEvent.CHAT_CONNECT, true)
        webSocket = httpClient.newWebSocket(request, Listener())
    }

    @Synchronized
    fun disconnect() {
        // Calling this with no socket does nothing, so a second call emits no second Closed.
        val socket = webSocket ?: return
        webSocket = null
        // The field is already null here, so the listener ignores this socket's later onClosed;
        // Closed is emitted below instead.
        socket.close(NORMAL_CLOSURE, null)
        setState(State.CLOSED)
        flow.emitOrWarn(SocketEvent.Closed, TAG)
    }

    /**
     * Sends a text frame; false when no socket is open.
     */
    fun send(text: String): Boolean = isOpen && webSocket?.send(text) == true

    /**
     * Emits only on a real change; for example, CLOSED to CLOSED emits nothing.
     */
    private fun setState(newState: State) {
        if (state != newState) {
            state = newState
            flow.emitOrWarn(SocketEvent.ConnectionStatusUpdated, TAG)
        }
    }

    /**
     * Ignores callbacks of a socket that was already replaced or closed.
     */
    private inner class Listener : WebSocketListener() {
        private fun isCurrent(socket: WebSocket) = socket === webSocket

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!isCurrent(webSocket)) return
            setState(State.OPEN)
            flow.emitOrWarn(SocketEvent.Opened, TAG)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!isCurrent(webSocket)) return
            flow.emitOrWarn(SocketEvent.MessageReceived(SocketMessage.parse(text)), TAG)
        }

        /**
         * Answers the server's close frame with the same code so the closing handshake can finish.
         * This runs without the isCurrent check, so replaced sockets are closed too.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (!isCurrent(webSocket)) return
            this@ASAPPWebSocket.webSocket = null
            setState(State.CLOSED)
            // Close code 4001 becomes Expired; every other code, 1000 included, becomes Closed.
            flow.emitOrWarn(if (code == SESSION_EXPIRED) SocketEvent.Expired else SocketEvent.Closed, TAG)
        }

        /**
         * response is null when no HTTP response arrived, for example on a network error, so the
         * logged code can be null.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!isCurrent(webSocket)) return
            ASAPPLog.w(TAG, "(onFailure) ${response?.code}", t)
            this@ASAPPWebSocket.webSocket = null
            // A failed attempt cancels the connect duration rather than ending it.
            metricsManager.cancelDuration(DurationEvent.CHAT_CONNECT)
            setState(State.CLOSED)
            flow.emitOrWarn(SocketEvent.Failed(t), TAG)
        }
    }

    private companion object {
        const val TAG = "ASAPPWebSocket"
        /**
         * 1000 is the normal-closure code of the WebSocket protocol.
         */
        const val NORMAL_CLOSURE = 1000
        /** Close code the server uses when the socket's session expired. */
        const val SESSION_EXPIRED = 4001
    }
}
