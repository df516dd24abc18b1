/*
 * Handles the buttons of the restart confirmation sheet for the chat activity. Cancel moves
 * accessibility focus back to the messages. Confirm scrolls to the bottom and sends a new ask
 * request. Both then log an analytics event with the button text.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.requestmanager.AnalyticsEventName

internal class NewQuestionDialogListener(
    private val activity: ASAPPChatActivity
) : BottomSheetConfirmationDialogFragment.Listener {
    override suspend fun onCancelClick(buttonText: String) {
        activity.accessibilityFocusMessagesView()
        activity.reportEventWithLastMessage(
            AnalyticsEventName.EVENT_RESTART_SHEET_CANCEL_BUTTON_TAPPED, buttonText
        )
    }

    override suspend fun onConfirmClick(buttonText: String) {

        activity.scrollMessagesToBottom()
        activity.chatRepository.makeAskRequest()
        activity.reportEventWithLastMessage(
            AnalyticsEventName.EVENT_RESTART_SHEET_CONFIRM_BUTTON_TAPPED, buttonText
        )
    }
}
