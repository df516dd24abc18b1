/*
 * Logs a state-update failure as a warning under the chat activity's tag.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.ASAPPLog

@Suppress("RedundantSuspendModifier")
internal suspend fun handleNewStateError(e: Throwable) {
    ASAPPLog.w(ASAPPChatActivity.TAG, "(newState.Inset) ", e)
}
