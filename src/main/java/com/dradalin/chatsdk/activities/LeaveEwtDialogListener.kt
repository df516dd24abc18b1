/*
 * Answers the leave-EWT confirmation sheet: cancel counts a metric; confirm ends the agent
 * conversation, logs and scrolls.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.metrics.CountEvent

internal class LeaveEwtDialogListener(val activity: ASAPPChatActivity) :
    BottomSheetConfirmationDialogFragment.Listener {

    override suspend fun onCancelClick(buttonText: String) {
        activity.sdkMetricsManager.count(CountEvent.EWT_LEAVE_CANCEL)
    }

    /**
     * The confirm metric is counted last, so a throwing end request leaves it unrecorded, unlike
     * the end-chat listener.
     */
    override suspend fun onConfirmClick(buttonText: String) {
        activity.chatRepository.endAgentConversation()
        ASAPPLog.d(ASAPPChatActivity.TAG, "end conversation request succeeded")
        activity.scrollMessagesToBottom()
        activity.sdkMetricsManager.count(CountEvent.EWT_LEAVE_CONFIRM)
    }
}
