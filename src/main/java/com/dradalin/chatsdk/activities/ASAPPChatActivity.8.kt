package com.dradalin.chatsdk.activities

import android.view.View
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.DidWaitInInsetState
import com.dradalin.chatsdk.state.InputState
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.getConfirmationDialogFragmentForTag
import com.dradalin.chatsdk.utils.hideKeyboard
import com.dradalin.chatsdk.utils.showKeyboard

/**
 * Renders each UIState from the store. It keeps the last applied state so the next call can
 * compare against it.
 */
class ASAPPChatActivity : BaseASAPPActivity(), StoreSubscriber<UIState> {

    lateinit var binding: AsappActivityChatBinding
    private var currentState: UIState = UIState.default
    private val insetStateDebouncer = Debouncer()

    companion object {
        private val TAG = ASAPPChatActivity::class.java.simpleName
    }

    override fun newState(state: UIState) {
        ASAPPLog.d(TAG, "(newState) $state")
        // The bottom padding starts from the last-message padding. Each branch then adds the
        // height of whatever input area stays on screen.
        var paddingHeight = getMessagesViewLastMessagePadding()
        // Some branches override this, so animation can differ from state.canAnimate.
        var shouldAnimate = state.canAnimate

        // Every new state cancels a pending inset timer. Only the temporary inset branch below
        // starts it again, so leaving that state within 3500 ms means DidWaitInInsetState is never
        // dispatched.
        insetStateDebouncer.stop()

        binding.composerView.canUpload = state.conversationState.canUpload
        binding.composerView.canDisplayUploadIcon = state.chatState.canDisplayUploadIcon
        binding.composerView.sdkSettings = settingsManager.sdkSettings
        binding.ewtSheet.update(state.ewtState)

        when (state.inputState) {
            InputState.Empty -> {
                // INVISIBLE keeps the quick replies' layout space, while the composer is removed
                // from layout with GONE.
                binding.quickRepliesView.visibility = View.INVISIBLE
                binding.composerView.visibility = View.GONE
            }

            InputState.QuickReplies -> {
                binding.quickRepliesView.displayQuickReplies(state.chatState.lastReply, state.canAnimate)
                binding.quickRepliesView.setNewQuestionButtonVisibility(View.GONE)
                binding.composerView.visibility = View.GONE
                paddingHeight += binding.quickRepliesView.quickReplyHeight
                shouldAnimate = false
            }
            InputState.QuickRepliesAndComposer -> {
                binding.quickRepliesView.displayQuickReplies(state.chatState.lastReply, state.canAnimate)
                binding.quickRepliesView.setNewQuestionButtonVisibility(View.GONE)
                binding.composerView.display(true)
                binding.composerView.hideAutocompleteContainer()
                paddingHeight += binding.quickRepliesView.quickReplyHeight + binding.composerView.composerHeight
            }
            InputState.QuickRepliesAndNewQuestion -> {
                binding.quickRepliesView.displayQuickReplies(state.chatState.lastReply, state.canAnimate)
                binding.quickRepliesView.setNewQuestionButtonVisibility(View.VISIBLE)
                binding.composerView.visibility = View.GONE
                paddingHeight += binding.quickRepliesView.quickReplyHeight + binding.quickRepliesView.newQuestionHeight
            }
            InputState.NewQuestion -> {
                binding.quickRepliesView.displayNewQuestionAlone()
                binding.composerView.fadeOut()
                paddingHeight += binding.quickRepliesView.newQuestionHeight
                shouldAnimate = true
            }

            InputState.Inset -> {
                binding.quickRepliesView.fadeOutQuickReplies()
                binding.quickRepliesView.fadeOutNewQuestion()
                binding.composerView.fadeOut()
                paddingHeight += binding.quickRepliesView.newQuestionHeight
                shouldAnimate = false
            }
            InputState.TemporaryInset,
            InputState.TemporaryQRInset -> {
                binding.quickRepliesView.fadeOutQuickReplies()
                binding.quickRepliesView.fadeOutNewQuestion()
                binding.composerView.fadeOut()

                // TemporaryInset reserves only the new-question height. TemporaryQRInset also
                // keeps room for the quick replies.
                val addedHeight = if (state.inputState == InputState.TemporaryInset) {
                    binding.quickRepliesView.newQuestionHeight
                } else {
                    binding.quickRepliesView.quickReplyHeight + binding.quickRepliesView.newQuestionHeight
                }
                paddingHeight += addedHeight

                // Stop the temporary state after some time
                insetStateDebouncer.debounce(3500, {
                    store.dispatch(DidWaitInInsetState)
                }, {
                })
            }
            InputState.InsetAndNewQuestion -> {
                // This shadows the property, which still holds the previous state because it is
                // only reassigned further down. The flag is true only when arriving from
                // QuickReplies.
                val currentState = currentState.inputState
                binding.quickRepliesView.setNewQuestionButtonVisibility(View.VISIBLE, currentState == InputState.QuickReplies)
                binding.quickRepliesView.fadeOutQuickReplies()
                binding.composerView.visibility = View.GONE
                paddingHeight += binding.quickRepliesView.quickReplyHeight + binding.quickRepliesView.newQuestionHeight
            }

            InputState.ComposerFocusedAndSuggestions,
            InputState.ComposerFocused,
            InputState.Composer -> {
                binding.quickRepliesView.visibility = View.INVISIBLE
                binding.composerView.display(true)

                if (state.inputState == InputState.ComposerFocusedAndSuggestions) {
                    if (state.autoSuggestState.hasSuggestions) {
                        binding.composerView.displayAutocompleteSuggestions(state.autoSuggestState.event)
                    } else {
                        binding.composerView.hideAutocompleteContainer()
                    }
                } else {
                    binding.composerView.hideAutocompleteContainer()
                }
                paddingHeight += binding.composerView.composerHeight
            }

            else -> {}
        }

        if (state.shouldChangeKeyboard) {
            if (state.keyboardState.asappPrefersVisible) {
                // Ensure view is focused so keyboard can be shown
                if (state.inputState.hasInput) {
                    binding.composerView.requestTextInputFocus()
                }
                showKeyboard()
            } else {
                hideKeyboard()
            }
        }

        if (!state.inlineFormState.canDisplay) {
            binding.messagesView.hideInlineForm()
        }

        // This padding needs to be attached to the messages view
        updateChatBottomPadding(paddingHeight, shouldAnimate)

        // The persistent notification is only updated after events have loaded.
        if (state.chatState.hasLoadedEvents) {
            persistentNotificationManager.updatePersistentNotification(state.conversationState)
        }

        // We need to calculate these to determine what we should do in the following block
        val previousConvoState = currentState.conversationState
        val keyboardStateChanged = currentState.keyboardState.isVisible != state.keyboardState.isVisible
        currentState = state

        // Only scroll to bottom when keyboard visibility is changed
        if (keyboardStateChanged && binding.messagesView.isNearOrAtBottom()) {
            binding.messagesView.scrollToBottomItem(true)
        }

        if (previousConvoState != state.conversationState) {
            invalidateOptionsMenu()

            // When transitioning to SRS, clear pending messages and announce the end of the chat
            if (previousConvoState != ConversationState.SRS && state.conversationState == ConversationState.SRS) {
                pendingMessagesStore.clearAll()
                triggerEndChatCardAnnouncements()
            }
        }

        val dialog = getConfirmationDialogFragmentForTag("endChatBottomSheetDialog")
        // An end-chat sheet that is still open is dismissed once ending the chat is no longer
        // allowed.
        if (!state.conversationState.canEndChat && dialog != null) {
            dialog.dismiss()
        }

        updateDebugViewIfNeeded()
    }

}
