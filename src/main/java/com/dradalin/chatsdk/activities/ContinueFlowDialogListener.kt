/*
 * Handles the two buttons of the continue confirmation sheet by acting on the chat activity. Each
 * tap then reports an analytics event for that button, along with the button text.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.requestmanager.AnalyticsEventName

internal class ContinueFlowDialogListener(private val activity: ASAPPChatActivity) :
    BottomSheetConfirmationDialogFragment.Listener {

    /**
     * Cancel scrolls to the newest message and starts an ask request before the event is reported.
     */
    override suspend fun onCancelClick(buttonText: String) {
        activity.scrollMessagesToBottom()
        activity.chatRepository.makeAskRequest()
        activity.reportEventWithLastMessage(
            AnalyticsEventName.EVENT_CONTINUE_SHEET_CANCEL_BUTTON_TAPPED,
            buttonText
        )
    }

    /**
     * Confirm sends nothing; it only moves accessibility focus to the messages view.
     */
    override suspend fun onConfirmClick(buttonText: String) {
        activity.accessibilityFocusMessagesView()
        activity.reportEventWithLastMessage(
            AnalyticsEventName.EVENT_CONTINUE_SHEET_CONFIRM_BUTTON_TAPPED,
            buttonText
        )
    }
}
