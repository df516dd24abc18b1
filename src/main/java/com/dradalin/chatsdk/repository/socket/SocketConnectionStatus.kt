package com.dradalin.chatsdk.repository.socket

enum class SocketConnectionStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
}

/**
 * Told about connection changes of the chat socket, on the main thread.
 */
interface SocketConnectionStatusObserver {
    fun onConnectionStatusChange(status: SocketConnectionStatus)

    /**
     * Connecting failed again after retrying.
     */
    fun onTooManyRetries()
}
