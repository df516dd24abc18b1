/*
 * Answers the end-chat confirmation sheet: each button is counted as a metric, and confirm also
 * ends the agent conversation.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.metrics.CountEvent

internal class EndChatDialogListener(val activity: ASAPPChatActivity) :
    BottomSheetConfirmationDialogFragment.Listener {

    override suspend fun onCancelClick(buttonText: String) {
        activity.sdkMetricsManager.count(CountEvent.CONVERSATION_END_CANCEL)
    }

    /**
     * Counts first, so the metric survives a throwing end request; logging and scrolling run only
     * once it returns.
     */
    override suspend fun onConfirmClick(buttonText: String) {
        activity.sdkMetricsManager.count(CountEvent.CONVERSATION_END_CONFIRM)
        activity.chatRepository.endAgentConversation()
        ASAPPLog.d(ASAPPChatActivity.TAG, "end conversation request succeeded")
        activity.scrollMessagesToBottom()
    }
}
