/*
 * Each constant carries the string sent as EventName. The server receives that string, not the
 * Kotlin name.
 */
package com.dradalin.chatsdk.requestmanager

/**
 * Names of the analytics events reported about what the user did in the chat.
 */
enum class AnalyticsEventName(val eventName: String) {
    /**
     * The button and sheet events are sent through sendEventWithLastMessage.
     */
    EVENT_NEW_QUESTION_BUTTON_TAPPED("newQuestionButtonTapped"),
    EVENT_NEW_QUESTION_WITH_CONFIRMATION_BUTTON_TAPPED("newQuestionWithConfirmationButtonTapped"),
    EVENT_RESTART_SHEET_CONFIRM_BUTTON_TAPPED("restartSheetConfirmButtonTapped"),
    EVENT_RESTART_SHEET_CANCEL_BUTTON_TAPPED("restartSheetCancelButtonTapped"),
    EVENT_CONTINUE_SHEET_CONFIRM_BUTTON_TAPPED("continueSheetConfirmButtonTapped"),
    EVENT_CONTINUE_SHEET_CANCEL_BUTTON_TAPPED("continueSheetCancelButtonTapped"),
    EVENT_QUICK_REPLY_SELECTED("quickReplySelected"),
    EVENT_ACTION_LINK_SELECTED("actionLinkSelected"),
    EVENT_VIEW_DISMISSED("viewDismissed"),
}
