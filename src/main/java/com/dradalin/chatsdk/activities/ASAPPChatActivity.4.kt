package com.dradalin.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ChatMessagePaginator
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.churros.exhaustive
import com.dradalin.chatsdk.churros.setPresent
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.repository.event.AnonymousAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.AuthManagerManagerEvent
import com.dradalin.chatsdk.repository.event.AuthTokenExpiredErrorEvent
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.IdentifiedAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.LoginRequiredEvent
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.state.AnonymousSessionNotFoundError
import com.dradalin.chatsdk.state.AutocompleteHideRequest
import com.dradalin.chatsdk.state.InlineFormDismissed
import com.dradalin.chatsdk.state.MessageSendFailed
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.showConfirmationBottomSheetDialog
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.views.chat.FeedbackData

internal class ASAPPChatActivity : BaseASAPPActivity(),
    StoreSubscriber {

    internal lateinit var binding: AsappActivityChatBinding

    private lateinit var chatMessagesViewListener: ChatMessagesViewListener
    private lateinit var quickRepliesListener: QuickRepliesListener
    private lateinit var chatComposerViewListener: ChatComposerViewListener
    private var chatMessagePaginator: ChatMessagePaginator? = null

    /**
     * Holds the defaults until the store delivers a state; handleFinishActionEvent reads the
     * inline form visibility from it.
     */
    private var currentState: UIState = UIState.default

    companion object {
        private const val ARG_FROM_PERSISTENT_NOTIFICATION = "from_persistent_notification"

        fun newIntent(
            context: Context,
            fromPersistentNotification: Boolean
        ): Intent {
            val intent = Intent(
                context,
                ASAPPChatActivity::class.java
            )

            // The extra is only written when true; readers treat its absence as false.
            if (fromPersistentNotification) {
                intent.putExtra(
                    ARG_FROM_PERSISTENT_NOTIFICATION,
                    true
                )
            }

            return intent
        }
    }

    private fun handleFinishActionEvent(finishActionEvent: FinishActionChatRepositoryEvent) {
        // Hide inline form. If the form was visible before, propagate the event
        // down to update state
        binding.messagesView.hideInlineForm()
        if (currentState.inlineFormState.isVisible) {
            store.dispatch(InlineFormDismissed)
        }
    }

    private fun initialSetup() {
        applyStyle()

        enableToolbar(binding.toolbarContainer)
        enableBackButton()

        // Setup messages
        binding.messagesView.initialize(
            chatMessagesViewListener,
            lifecycleScope,
            ChatMessagesAdapter(
                context = this,
                messagesView = binding.messagesView,
                componentViewFactory = componentViewFactory,
                chatRepository = chatRepository,
                userManager = userManager,
                lifecycleScope = lifecycleScope
            )
        )

        // Null until initialSetup runs, so any use must handle the absent paginator.
        chatMessagePaginator = ChatMessagePaginator(
            chatRepository,
            binding.messagesView
        )

        // Setup quick replies
        binding.quickRepliesView.initialize(
            quickRepliesListener,
            lifecycleScope
        )

        binding.composerView.initialize(
            autocompleteSuggestionsContainer = binding.autocompleteSuggestionsContainer,
            lifecycleScope = lifecycleScope,
            listener = chatComposerViewListener
        )

        binding.fullScreenView.initialize(sdkMetricsManager)

        // The full-screen loader covers the chat from setup onward; in this file it is only faded
        // out when login is required.
        binding.fullScreenLoadingView.show()

        binding.feedbackBanner.initialize(lifecycleScope) { onFeedbackBannerClick(it) }

        binding.newMessageIndicator.setNewMessageIndicatorTappedCallback {
            sdkMetricsManager.count(CountEvent.UNREAD_INDICATOR_SELECT)
            binding.messagesView.scrollToOldestUnread()
        }

        binding.chatContainer.background = getChatBackground(this)

        // Tapping leave only counts the metric and asks for confirmation; the actual leave is up
        // to leaveEwtDialogListener.
        binding.ewtSheet.setLeaveCallback {
            sdkMetricsManager.count(CountEvent.EWT_LEAVE)

            showConfirmationBottomSheetDialog(
                activity = this,
                dialogData = BottomSheetConfirmationDialogFragment.Data.newInstanceFromStringResources(
                    activity = this,
                    titleRes = R.string.asapp_ewt_leave_title,
                    bodyRes = R.string.asapp_ewt_leave_body,
                    confirmButtonTextRes = R.string.asapp_ewt_leave_confirm_button,
                    cancelButtonTextRes = R.string.asapp_ewt_leave_cancel_button
                ),
                listener = leaveEwtDialogListener,
                tag = "endChatBottomSheetDialog"
            )
        }

        // The separator is drawn only in dark mode; in light mode it is hidden.
        if (isDarkMode(this)) {
            binding.toolbarSeparator.background = ColorDrawable(getSeparatorColor(this))
        } else {
            binding.toolbarSeparator.setPresent(false)
        }

        binding.suggestionDismissView.setOnClickListener {
            store.dispatch(AutocompleteHideRequest)
        }
    }

    private fun onActionFailed() {
        when (chatRepository.getConnectionStatus()) {
            SocketConnectionStatus.CONNECTED -> FeedbackData.FAILED_ACTION_CONNECTED
            SocketConnectionStatus.CONNECTING -> FeedbackData.FAILED_ACTION_CONNECTING
            SocketConnectionStatus.DISCONNECTED -> FeedbackData.FAILED_ACTION_DISCONNECTED
        }.let {
            binding.feedbackBanner.setFeedback(it)
        }
        // The store is told about the failure after the banner is set, whatever the connection
        // status.
        store.dispatch(MessageSendFailed)
    }

    private fun onAuthManagerManagerEventReceived(authEvent: AuthManagerManagerEvent) {
        when (authEvent) {
            AuthTokenExpiredErrorEvent -> {
                // Session error, try again
                binding.fullScreenLoadingView.show()
                binding.fullScreenView.hide()
            }
            IdentifiedAuthTokenNotFoundErrorEvent -> {
                // Session Error, try again
                binding.fullScreenLoadingView.show()
                binding.fullScreenView.hide()
            }
            // Unlike the other token errors, this one also drops cached events and the EWT state,
            // and re-triggers enter-chat data, before showing the loader again.
            AnonymousAuthTokenNotFoundErrorEvent -> {
                // Session Error, try again
                chatRepository.clearCachedEvents()
                chatRepository.triggerEnterChatDataIfNeeded()
                ewtPresenter.clear()
                store.dispatch(AnonymousSessionNotFoundError)
                binding.fullScreenLoadingView.show()
                binding.fullScreenView.hide()
            }
            LoginRequiredEvent -> {
                // Show login state
                binding.fullScreenLoadingView.fadeOut()
                // The button shows its progress bar before the login handler runs, so it reads as
                // busy until a later auth event changes the screen.
                binding.fullScreenView.displayLoginNeeded {
                    binding.fullScreenView.displayButtonProgressBar()
                    triggerUserLoginHandler(userLoginAction)
                }
            }
        }.exhaustive

        // Runs for every auth event, after its UI branch.
        updateDebugViewIfNeeded(authEvent)
    }
}
