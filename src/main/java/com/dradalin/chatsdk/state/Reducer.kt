/*
 * Turns a UIState and an Action into the next UIState without mutating anything, in two passes.
 * The first pass, the `when` in reduce, updates only the facts the action concerns: conversation
 * state, chat state, keyboard visibility, autosuggest query and results, inline form visibility,
 * and wait time. derive then recomputes the input state, inline form, keyboard and animation flags
 * from those facts and the previous state. The input state comes from deriveInputState, which
 * branches on conversationState. In SRS it asks srsInputState, which uses the pending action and
 * the last reply, and all paths end in composerState when the composer is wanted.
 */
package com.dradalin.chatsdk.state

import com.dradalin.chatsdk.repository.storage.lastReplyMessage
import com.dradalin.chatsdk.state.UIState.PendingUserAction

/**
 * The next state after [action]. The action changes the facts it is about; the input, keyboard,
 * inline form and animation flags are then derived from those facts.
 */
internal fun UIState.reduce(action: Action): UIState {
    val next = when (action) {
        EnterChatSuccess -> copy(chatState = chatState.copy(hasEnteredChat = true))
        EnterChatFailed -> copy(chatState = chatState.copy(hasEnteredChat = false))
        // The reset keeps the keyboard's current visibility and the upload icon flag from the
        // settings; everything else goes back to defaults.
        AnonymousSessionNotFoundError -> UIState.default.copy(
            keyboardState = keyboardState,
            chatState = UIState.ChatState(canDisplayUploadIcon = chatState.canDisplayUploadIcon),
        )
        is EventListLoaded -> copy(
            conversationState = action.conversationState,
            chatState = chatState.copy(
                hasLoadedEvents = true,
                lastReply = action.events.lastReplyMessage,
                pendingUserAction = PendingUserAction.NONE,
                waitedInInset = false,
            ),
        )
        is EventReceived -> {
            // Event types without a transitional state, or that repeat the current state, return
            // this unchanged. A real change clears any pending action, so an SRS inset does not
            // outlive the conversation state it belonged to.
            val newConversationState = action.event.eventTypeEnum.transitionalConversationState
            if (newConversationState == null || newConversationState == conversationState) {
                this
            } else {
                copy(
                    conversationState = newConversationState,
                    chatState = chatState.copy(pendingUserAction = PendingUserAction.NONE, waitedInInset = false),
                )
            }
        }
        is MessageReceived -> if (action.message.isReply) {
            copy(
                chatState = chatState.copy(
                    lastReply = action.message,
                    pendingUserAction = PendingUserAction.NONE,
                    waitedInInset = false,
                ),
            )
        } else {
            this
        }
        is TextMessageSent -> copy(
            chatState = if (conversationState == ConversationState.SRS) {
                chatState.copy(pendingUserAction = PendingUserAction.TEXT, waitedInInset = false)
            } else {
                chatState
            },
            autoSuggestState = UIState.AutoSuggestState(),
        )
        is QuickReplyTapped -> if (action.buttonItem.action.clientShouldWaitForResponse()) {
            copy(chatState = chatState.copy(pendingUserAction = PendingUserAction.QUICK_REPLY, waitedInInset = false))
        } else {
            this
        }
        DidAskNewQuestion -> copy(
            chatState = chatState.copy(pendingUserAction = PendingUserAction.NEW_QUESTION, waitedInInset = false),
        )
        MessageSendFailed -> copy(
            chatState = chatState.copy(pendingUserAction = PendingUserAction.NONE, waitedInInset = false),
        )
        // If the reply came before the timer fired, pendingUserAction is already NONE and the late
        // timer changes nothing.
        DidWaitInInsetState -> if (chatState.pendingUserAction != PendingUserAction.NONE) {
            copy(chatState = chatState.copy(waitedInInset = true))
        } else {
            this
        }
        is KeyboardStatusChanged -> copy(keyboardState = keyboardState.copy(isVisible = action.isVisible))
        is UserQueryChanged -> copy(
            autoSuggestState = if (action.query.isBlank()) {
                UIState.AutoSuggestState()
            } else {
                // Fetched suggestions survive only if they were for exactly the new query; going
                // from "bil" to "bill" drops the results for "bil".
                autoSuggestState.copy(
                    query = action.query,
                    event = autoSuggestState.event?.takeIf { it.requestText == action.query },
                )
            },
        )
        is AutoSuggestionFetched -> if (action.event.requestText == autoSuggestState.query) {
            copy(autoSuggestState = autoSuggestState.copy(event = action.event))
        } else {
            this
        }
        AutocompleteHideRequest -> copy(autoSuggestState = autoSuggestState.copy(event = null))
        InlineFormDisplayed -> copy(inlineFormState = inlineFormState.copy(isVisible = true))
        InlineFormDismissed -> copy(inlineFormState = inlineFormState.copy(isVisible = false))
        // A repeated start returns early so that conversationStateBeforeCall is not overwritten
        // with CALL_IN_PROGRESS itself.
        CallInProgressStarted -> if (conversationState == ConversationState.CALL_IN_PROGRESS) {
            this
        } else {
            copy(
                conversationState = ConversationState.CALL_IN_PROGRESS,
                chatState = chatState.copy(conversationStateBeforeCall = conversationState),
            )
        }
        CallInProgressEnded -> if (conversationState == ConversationState.CALL_IN_PROGRESS) {
            copy(
                conversationState = chatState.conversationStateBeforeCall ?: ConversationState.LIVE_CHAT,
                chatState = chatState.copy(conversationStateBeforeCall = null),
            )
        } else {
            this
        }
        is SDKSettingsUpdated -> action.settings?.let { settings ->
            copy(
                chatState = chatState.copy(
                    canDisplayUploadIcon = settings.isPhotoUploadingEnabled || settings.isDocumentUploadingEnabled,
                ),
            )
        } ?: this
        is EwtUpdate -> copy(ewtState = ewtState.next(action.ewtData))
        else -> this
    }
    return next.derive(previous = this)
}

/**
 * Example: from count 0, Minimum(5) gives changed and count 1, which is1stShow reports. The same
 * Minimum(5) again keeps count 1 with hasChanged false. A Range then makes it 2, and Hidden resets
 * it to 0.
 */
private fun EwtState.next(data: EwtData): EwtState {
    val changed = data != ewtData
    val count = when {
        data == EwtData.Hidden -> 0
        changed -> showCount + 1
        else -> showCount
    }
    return EwtState(ewtData = data, hasChanged = changed, showCount = count)
}

private fun UIState.derive(previous: UIState): UIState {
    val inputState = deriveInputState()
    // isVisible below is forced false whenever the form can't be displayed, so a shown form closes
    // when the conversation leaves SRS.
    val canDisplayInlineForm = conversationState == ConversationState.SRS &&
        (chatState.hasEnteredChat || chatState.hasLoadedEvents)
    // A visible keyboard under an input without a composer sets shouldChangeKeyboard, with
    // asappPrefersVisible false, so the screen hides it.
    val keyboardMustHide = keyboardState.isVisible && !inputState.hasInput
    // canAnimate is false for the action that first loads events, because the previous state had
    // not loaded them. The wait time is kept only while IN_QUEUE and is otherwise reset, including
    // its showCount.
    return copy(
        inputState = inputState,
        inlineFormState = inlineFormState.copy(
            canDisplay = canDisplayInlineForm,
            isVisible = inlineFormState.isVisible && canDisplayInlineForm,
        ),
        keyboardState = keyboardState.copy(asappPrefersVisible = inputState.hasInput && keyboardState.isVisible),
        shouldChangeKeyboard = keyboardMustHide,
        canAnimate = chatState.hasLoadedEvents && previous.chatState.hasLoadedEvents,
        ewtState = if (conversationState == ConversationState.IN_QUEUE) ewtState else EwtState(),
    )
}

private fun UIState.deriveInputState(): InputState {
    // The input stays Empty until the chat is entered or the history is loaded.
    if (!chatState.hasEnteredChat && !chatState.hasLoadedEvents) return InputState.Empty
    return when (conversationState) {
        ConversationState.CALL_IN_PROGRESS -> InputState.Empty
        ConversationState.IN_QUEUE, ConversationState.LIVE_CHAT -> composerState()
        ConversationState.SRS -> srsInputState()
    }
}

private fun UIState.srsInputState(): InputState {
    // A pending action outranks the last reply. Once the wait outlasts the temporary inset, the
    // new question is offered, and NEW_QUESTION only ever shows the plain Inset.
    when (chatState.pendingUserAction) {
        PendingUserAction.NONE -> Unit
        else -> return if (chatState.waitedInInset) {
            InputState.InsetAndNewQuestion
        } else {
            when (chatState.pendingUserAction) {
                PendingUserAction.TEXT -> InputState.TemporaryInset
                PendingUserAction.QUICK_REPLY -> InputState.TemporaryQRInset
                else -> InputState.Inset
            }
        }
    }
    val reply = chatState.lastReply ?: return composerState()
    return when {
        // The order of checks matters: a reply with quick replies that allows typing and hides the
        // new-question button gives QuickRepliesAndComposer.
        reply.hasQuickReplies && reply.userCanTypeResponse -> InputState.QuickRepliesAndComposer
        reply.hasQuickReplies && reply.hideNewQuestionButton -> InputState.QuickReplies
        reply.hasQuickReplies -> InputState.QuickRepliesAndNewQuestion
        reply.userCanTypeResponse -> composerState()
        reply.hideNewQuestionButton -> InputState.Empty
        else -> InputState.NewQuestion
    }
}

private fun UIState.composerState(): InputState = when {
    !keyboardState.isVisible -> InputState.Composer
    // Only SRS, of the states that reach here, cannot send a typing preview, so suggestions appear
    // only in the bot conversation and only while the keyboard is shown.
    autoSuggestState.hasSuggestions && !conversationState.canSendTypingPreview ->
        InputState.ComposerFocusedAndSuggestions
    else -> InputState.ComposerFocused
}
