package com.dradalin.chatsdk.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.chatmessages.ChatMessagePaginator
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.repository.event.AuthRetryingEvent
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchFailed
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.EnterChatRequestFailedEvent
import com.dradalin.chatsdk.repository.event.EnterChatRequestSuccessEvent
import com.dradalin.chatsdk.repository.event.EventReceivedEvent
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchFailedEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchedEvent
import com.dradalin.chatsdk.repository.event.MessageSendFailEvent
import com.dradalin.chatsdk.repository.event.MessageTooLargeToSendError
import com.dradalin.chatsdk.repository.event.NewerMessagesFetchedEvent
import com.dradalin.chatsdk.repository.event.OlderMessagesFetchedEvent
import com.dradalin.chatsdk.state.AutoSuggestionFetched
import com.dradalin.chatsdk.state.EnterChatFailed
import com.dradalin.chatsdk.state.EnterChatSuccess
import com.dradalin.chatsdk.state.EventListLoaded
import com.dradalin.chatsdk.state.EventReceived
import com.dradalin.chatsdk.state.MessageSendFailed
import com.dradalin.chatsdk.state.SDKSettingsUpdated
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.utils.launchOrErr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ASAPPChatActivity : BaseASAPPActivity(), StoreSubscriber {

    private var useLongConnectionFeedbackDelay = false

    private var pendingMediaFileUri: Uri? = null
    private lateinit var binding: AsappActivityChatBinding

    private lateinit var chatMessagePaginator: ChatMessagePaginator

    companion object {

        private val TAG = ASAPPChatActivity::class.java.simpleName

        private const val FROM_PERSISTENT_NOTIFICATION = "from_persistent_notification"

        fun newIntent(context: Context, fromPersistentNotification: Boolean): Intent {
            val intent = Intent(context, ASAPPChatActivity::class.java)
            // The extra is only written when true, so its absence means false.
            if (fromPersistentNotification) {
                intent.putExtra(FROM_PERSISTENT_NOTIFICATION, true)
            }
            return intent
        }

        /**
         * Result handler for the media picker. A missing connection at this point switches on the
         * longer connection feedback delay before any attachment is sent. Result codes other than
         * OK and CANCELED are ignored and leave the pending URI untouched.
         */
        private val onCreateResult: (activity: ASAPPChatActivity, aResult: ActivityResult) -> Unit =
            { activity: ASAPPChatActivity, aResult: ActivityResult ->
                if (!activity.chatRepository.isConnected()) {
                    activity.useLongConnectionFeedbackDelay = true
                }

                if (aResult.resultCode == RESULT_OK) {
                    val fileUri: Uri? = aResult.data?.data
                    // Both the URI and the action may be null when the result carries no intent.
                    activity.sendFileAttachment(fileUri, aResult.data?.action)
                } else if (aResult.resultCode == RESULT_CANCELED) {
                    ASAPPLog.w(TAG, "get image canceled")
                    activity.pendingMediaFileUri = null
                }
            }
    }

    /**
     * Accept discards the oversized text. Cancel keeps it and marks the send as failed.
     */
    private fun onMessageTooLongFeedback() {
        ActionSheetDialog().apply {
            this.onAccept = {
                onDismiss()
                binding.composerView.composerEditText.editText.setText("")
            }
            this.onCancel = {
                onDismiss()
                store.dispatch(MessageSendFailed)
            }
        }.show(supportFragmentManager, ActionSheetDialog.TAG)
    }

    fun onActionFailed() {
        ASAPPLog.w(TAG, "onActionFailed")
        // Read before anything is dispatched. If there are no non-ephemeral events, this is null,
        // which is not a form response, so retry stays visible.
        val lastNonEphemeralEvent =
            chatRepository.events.findLast { !it.isEphemeralEvent }
        store.dispatch(
            MessageSendFailed
        )
        // The message view is updated alongside the failed state, before any dialog or full-screen
        // error is shown.
        binding.messagesView.setLastMessageSent()
        if (store.state.showFullScreenErrorOnMessageErrors) {
            binding.fullScreenView.displayFullScreenError(FullScreenView.MESSAGE_SEND_FAILED)
        } else {
            ActionSheetDialog().apply {
                // Hide retry button if the last sent/failed message was a form response.
                this.shouldDisplayActionButton =
                    lastNonEphemeralEvent !is FormOutgoingMessageEvent
                this.onAccept = {
                    store.dispatch(MessageSendRetried)
                    binding.messagesView.setFailedState(false)
                    // found a failed event... so just resend last failed message
                    store.getFailedEvent()?.also { lastFailedEvent ->
                        lifecycleScope.launchOrErr(TAG, "retrySendMessage") {
                            // The list is scrolled first so the resent message is in view when its
                            // state changes.
                            binding.messagesView.scrollToBottom()
                            chatRepository.retrySendMessage(lastFailedEvent)
                        }
                    }
                    onDismiss()
                }
                this.onCancel = {
                    onDismiss()
                    store.dispatch(MessageSendFailed)
                }
            }.show(supportFragmentManager, ActionSheetDialog.TAG)
        }
    }

    /**
     * The super call is skipped on purpose so the default back handling does not finish the
     * activity. onBackButtonPressed decides what back does.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        onBackButtonPressed()
    }

    override fun onResume() {
        // Only full-screen error mode touches the full-screen view here. Otherwise it is left as
        // it was.
        if (store.state.showFullScreenErrorOnMessageErrors) {
            if (hasLastCustomerMessageFailed()) {
                binding.fullScreenView.displayFullScreenError(FullScreenView.MESSAGE_SEND_FAILED)
            } else {
                binding.fullScreenView.hide()
            }
        }
        super.onResume()
    }

    private fun hasLastCustomerMessageFailed(): Boolean {
        // Searched newest first, so only the most recent customer message counts. With no customer
        // message, no messageId or no recorded state, the result is false.
        val lastCustomerMessageEvent = chatRepository.events.asReversed()
            .find { it is ChatMessageEvent.CustomerMessage }
        return lastCustomerMessageEvent?.messageId?.let { messageId ->
            store.state.messageStoreState.messageStates[messageId] == MessageState.FAILED
        } ?: false
    }

    fun onChatRepositoryEventReceived(event: ChatRepositoryBaseEvent) {
        ASAPPLog.d(TAG, "(onChatRepositoryEventReceived) $event")

        // The paginator sees every repository event, including those the when below ignores.
        chatMessagePaginator.onChatRepositoryEvent(event)
        when (event) {
            EnterChatRequestSuccessEvent -> {
                store.dispatch(EnterChatSuccess)
                visibleScope?.launchOrErr({
                    // Prefetch and settings loading run concurrently on IO. Settings are
                    // dispatched only after both finish. CHAT_READY ends only if both succeed and
                    // is cancelled if either throws. If visibleScope is null, neither happens.
                    val deferred = async(Dispatchers.IO) {
                        prefetchEnterChat()
                    }

                    val settingsDeferred = async(Dispatchers.IO) {
                        loadSdkSettings()
                    }

                    deferred.await()

                    val settings = settingsDeferred.await()
                    store.dispatch(
                        SDKSettingsUpdated(
                            settings
                        )
                    )

                    sdkMetricsManager.endDuration(DurationEvent.CHAT_READY)
                }, { error ->
                    ASAPPLog.w(TAG, "EnterChatRequestSuccessEvent failure: ", error)
                    sdkMetricsManager.cancelDuration(DurationEvent.CHAT_READY)
                })
            }
            EnterChatRequestFailedEvent -> {
                store.dispatch(EnterChatFailed)
                sdkMetricsManager.cancelDuration(DurationEvent.CHAT_READY)
                binding.fullScreenLoadingView.fadeOut()
                // The retry button shows progress on itself and retries entry. It only runs while
                // visibleScope is available.
                binding.fullScreenView.displayConnectionError {
                    binding.fullScreenView.displayButtonProgressBar()
                    visibleScope?.launchOrErr(
                        TAG,
                        "EnterChatRequestFailedEvent"
                    ) {
                        retryEnterChatRequest()
                    }
                }
            }
            is MessageHistoryFetchedEvent -> {
                store.dispatch(EventListLoaded(chatRepository.events, conversationStateFlow.value))
                binding.fullScreenLoadingView.fadeOut()
                binding.fullScreenView.hide()
                binding.messagesView.refreshMessages(chatRepository.messages)
            }
            is NewerMessagesFetchedEvent -> {
                store.dispatch(EventListLoaded(chatRepository.events, conversationStateFlow.value))
                binding.messagesView.addNewerMessages(event.chatMessages)
                binding.fullScreenLoadingView.fadeOut()
            }
            is OlderMessagesFetchedEvent -> {
                binding.messagesView.addOlderMessages(event.chatMessages)
            }
            MessageHistoryFetchFailedEvent -> {
                binding.fullScreenLoadingView.fadeOut()
                // The full-screen error is shown only when there is nothing to display. Otherwise
                // the existing messages stay visible.
                if (chatRepository.messages.isEmpty()) {
                    binding.fullScreenView.displayConnectionError {
                        binding.fullScreenView.displayButtonProgressBar()
                        visibleScope?.launchOrErr(
                            TAG,
                            "CurrentMessagesFetchFailedEvent"
                        ) {
                            retryFetchCurrentMessages()
                        }
                    }
                }
            }
            is EventReceivedEvent -> {
                store.dispatch(EventReceived(event.event))
                // Ephemeral events never become list messages. Other events are shown only if they
                // carry a chat message.
                if (event.event.isEphemeralEvent) {
                    handleEphemeralEvent(event.event)
                } else {
                    event.event.chatMessage?.let { chatMessage ->
                        handleChatMessage(chatMessage)
                    }
                }
            }
            AuthRetryingEvent -> {
                displayFullScreenConnectionError()
            }
            is AutocompleteSuggestionsFetchedEvent -> {
                store.dispatch(
                    AutoSuggestionFetched(event)
                )
            }
            AutocompleteSuggestionsFetchFailed -> {
                binding.composerView.hideAutocompleteContainer()
            }
            MessageSendFailEvent -> {
                onActionFailed()
            }
            MessageTooLargeToSendError -> {
                onMessageTooLongFeedback()
                // MessageSendFailed is dispatched here at once, and again if the user cancels the
                // dialog.
                store.dispatch(MessageSendFailed)
            }
            is FinishActionChatRepositoryEvent -> {
                handleFinishActionEvent(event)
            }
        }
    }
}
