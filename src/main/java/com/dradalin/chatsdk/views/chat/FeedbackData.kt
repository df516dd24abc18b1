/*
 * Lists each banner message as a string resource, a FeedbackType that picks colors and icon, and
 * an isIndefinite flag. FeedbackBannerView clears entries whose flag is false after a delay and
 * keeps the others until they are replaced.
 */
package com.dradalin.chatsdk.views.chat

import androidx.annotation.StringRes
import com.dradalin.chatsdk.R

enum class FeedbackData(@StringRes val title: Int, val type: FeedbackType, val isIndefinite: Boolean){
    FAILED_ACTION_CONNECTED(R.string.asapp_connection_status_connected_action_fail, FeedbackType.ERROR, false),
    FAILED_ACTION_CONNECTING(R.string.asapp_connection_status_connecting_action_fail, FeedbackType.WARNING, true),
    FAILED_ACTION_DISCONNECTED(R.string.asapp_connection_status_disconnected_action_fail, FeedbackType.ERROR, true),
    BAD_FLOW(R.string.asapp_flow_expired_error, FeedbackType.ERROR, false),
    BAD_IMAGE(R.string.asapp_chat_input_attach_image_failure_message, FeedbackType.ERROR, false),
    BAD_FILE(R.string.asapp_chat_input_attach_file_failure_message, FeedbackType.ERROR, false),
    CHECK_CONNECTION(R.string.asapp_chat_connection_status_disconnected, FeedbackType.ERROR, true),
    CONNECTING(R.string.asapp_chat_connection_status_connecting, FeedbackType.WARNING, true),
    CONNECTED(R.string.asapp_chat_connection_status_connected, FeedbackType.SUCCESS, false),
    TOO_LONG(R.string.asapp_chat_input_message_too_long, FeedbackType.ERROR, false),
    CALL_IN_PROGRESS(R.string.asapp_call_in_progress_banner, FeedbackType.WARNING, true);

    /**
     * True only for errors that are cleared after a delay: FAILED_ACTION_CONNECTED is ERROR and
     * not indefinite, so true; CHECK_CONNECTION is ERROR but indefinite, so false; CONNECTED is
     * SUCCESS, so false.
     */
    val isTransientError: Boolean
        get() = !isIndefinite && this.type == FeedbackType.ERROR


}
