/*
 * Logs a failure from the connection feedback timer under the activity's tag.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.ASAPPLog

internal suspend fun logConnectionFeedbackTimerError(e: Throwable) {
    ASAPPLog.e(ASAPPChatActivity.TAG, "(triggerConnectionFeedbackTimer) ", e)
}
