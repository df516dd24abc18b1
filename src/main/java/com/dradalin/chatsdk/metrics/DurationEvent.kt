package com.dradalin.chatsdk.metrics

/**
 * A timed metric. Starting it may count [startName]; ending it sends the duration [durationName]
 * and counts [successName]; cancelling counts [failureName]. Open durations are keyed by
 * [durationEventKey], so two events with different keys can run at once.
 */
internal class DurationEvent(
    private val baseName: String,
    val priority: Float,
    val durationEventKey: String = baseName,
) {
    val durationName: String get() = "${baseName}_duration"
    val startName: String? get() = "${baseName}_start"
    val successName: String? get() = "${baseName}_success"
    val failureName: String? get() = "${baseName}_failure"

    override fun toString(): String = durationEventKey

    companion object {
        val AUTH_REQUEST = DurationEvent("auth_request", 0.5f)
        val CHAT_CONNECT = DurationEvent("chat_connect", 0.5f)
        val CHAT_INSTEAD = DurationEvent("chat_instead", 0.5f)
        val CHAT_READY = DurationEvent("chat_ready", 1f)
        val CONVERSATION_FILE_COMPRESSION = DurationEvent("conversation_file_compression", 0.5f)
        val CONVERSATION_FILE_UPLOAD = DurationEvent("conversation_file_upload", 0.5f)
        val CONVERSATION_STATE = DurationEvent("conversation_state", 0.5f)
        val ENTER_CHAT = DurationEvent("enter_chat", 1f)
        val EWT = DurationEvent("ewt", 0.5f)
        val FULLSCREEN_PAGE_CALL_IN_PROGRESS = DurationEvent("fullscreen_page_call_in_progress", 0.5f)
        val FULLSCREEN_PAGE_CONNECTION_ERROR = DurationEvent("fullscreen_page_connection_error", 0.5f)
        val FULLSCREEN_PAGE_LOGIN = DurationEvent("fullscreen_page_login", 0.5f)
        val GET_HISTORY = DurationEvent("get_history", 0.5f)
        val PERSIST_NOTIF_SERVICE = DurationEvent("persist_notif_service", 0.5f)
        val PUSH_DEREGISTER = DurationEvent("push_deregister", 0.5f)
        val PUSH_REGISTER = DurationEvent("push_register", 0.5f)
        val SEND_TEXT = DurationEvent("send_text", 1f)
        val WEBSOCKET_OVERALL_CONNECTION = DurationEvent("websocket_overall_connection", 0.5f)
        val WEBSOCKET_URL = DurationEvent("websocket_url", 0.5f)

        /**
         * One duration per pending message: from when it is shown as pending until the server
         * confirms it.
         */
        fun getPendingDeliveryEvent(uiMessageId: String): DurationEvent =
            DurationEvent("pending_delivery", 0.5f, "pending_delivery-$uiMessageId")
    }
}
