package com.dradalin.chatsdk.repository.socket

/**
 * The kinds of frames the chat socket sends.
 */
enum class SocketMessageType(val prefix: String) {
    /** A conversation event; [SocketMessage.content] is the event JSON. */
    EVENT("Event"),
    /** The answer to a request this client sent. */
    RESPONSE("Response"),
    /** A problem with the session or a request. */
    ERROR("Error"),
    UNKNOWN("");

    companion object {
        fun fromPrefix(prefix: String): SocketMessageType =
            values().firstOrNull { it != UNKNOWN && it.prefix.equals(prefix, ignoreCase = true) } ?: UNKNOWN
    }
}

/**
 * One frame of the chat socket, in the form `^Type|content` or, for responses to a request,
 * `^Type|requestId|content`.
 */
class SocketMessage(
    val type: SocketMessageType,
    val requestId: Int?,
    val content: String?,
) {
    val isInvalidAuthMessage: Boolean
        get() = type == SocketMessageType.ERROR && content?.contains(INVALID_AUTH) == true

    val isTokenExpiredMessage: Boolean
        get() = type == SocketMessageType.ERROR && content?.contains(TOKEN_EXPIRED) == true

    override fun toString(): String = "SocketMessage(type=$type, requestId=$requestId, content=$content)"

    companion object {
        private const val INVALID_AUTH = "invalid_auth"
        private const val TOKEN_EXPIRED = "token_expired"

        fun parse(text: String): SocketMessage {
            val body = text.removePrefix("^")
            val parts = body.split('|', limit = 3)
            val type = SocketMessageType.fromPrefix(parts[0])
            val requestId = parts.getOrNull(1)?.toIntOrNull()
            val content = when {
                parts.size == 1 -> null
                requestId != null && parts.size == 3 -> parts[2]
                requestId != null -> null
                else -> body.substringAfter('|')
            }
            return SocketMessage(type, requestId, content)
        }
    }
}

/**
 * Receives socket event frames that answer no request of this client.
 */
interface SocketMessageObserver {
    fun onEventMessage(message: SocketMessage)
}

/**
 * A request sent on the socket, waiting for its response.
 */
class SocketRequest(
    val requestId: Int,
    val handler: Handler?,
) {
    fun interface Handler {
        fun onResponse(message: SocketMessage, request: SocketRequest)
    }

    private val sentAt = System.currentTimeMillis()
    private var receivedAt: Long? = null

    fun updateMessageReceivedAtTimeToNow() {
        receivedAt = System.currentTimeMillis()
    }

    /**
     * Milliseconds from sending to the response; -1 while none arrived.
     */
    val responseTime: Long
        get() = receivedAt?.let { it - sentAt } ?: -1L
}
