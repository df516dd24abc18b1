package com.dradalin.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.chatmessages.ChatMessagesViewListener
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.sendUnreadIndicatorDisplay
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatusObserver
import com.dradalin.chatsdk.requestmanager.AnalyticsEventName
import com.dradalin.chatsdk.state.KeyboardStatusChanged
import com.dradalin.chatsdk.state.QuickReplyTapped
import com.dradalin.chatsdk.state.Store
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.TextMessageSent
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.state.UserQueryChanged
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.utils.launchWhenStartedOrErr
import com.dradalin.chatsdk.utils.showConfirmationBottomSheetDialog
import com.dradalin.chatsdk.views.chat.ASAPPChatComposerView
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyAndNewQuestionContainer
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

internal class ASAPPChatActivity : StoreSubscriber, BaseASAPPActivity() {

    companion object {
        private val TAG = ASAPPChatActivity::class.java.simpleName

        /**
         * The extra is added only when true; a missing extra means the activity was not opened
         * from the persistent notification.
         */
        fun newIntent(context: Context, fromPersistentNotification: Boolean): Intent {
            val intent = Intent(context, ASAPPChatActivity::class.java)
            if (fromPersistentNotification) {
                intent.putExtra("from_persistent_notification", true)
            }
            return intent
        }
    }

    /**
     * Stays true for the rest of this activity instance once the failure is counted.
     */
    private var alreadyReportedOpenChatFailure: Boolean = false

    lateinit var binding: AsappActivityChatBinding

    @Inject
    lateinit var store: Store

    /**
     * Lazy because resources can't be read until the activity is attached to a context.
     */
    private val messagesViewLastMessagePadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_chat_padding_side)
    }

    init {
        // These collectors start when the activity reaches STARTED, after construction and
        // injection, so the injected and later-declared properties they read are already
        // initialized.
        lifecycleScope.launchWhenStartedOrErr(TAG, "authProxy.flow") {
            authProxy.mutableSharedFlow.collect(
                AuthProxyFlowCollector(
                    ASAPPChatActivity = this@ASAPPChatActivity
                )
            )
        }
        lifecycleScope.launchWhenStartedOrErr(TAG, "pendingMessagesStore.flow") {
            pendingMessagesStore.flow.collectOnce(
                TAG,
                PendingMessageStoreEventHandler(
                    ASAPPChatActivity = this@ASAPPChatActivity
                )
            )
        }
        lifecycleScope.launchWhenStartedOrErr(TAG, "fileUploader.flow") {
            fileUploader.flow.collectOnce(
                TAG,
                FileUploaderEventHandler(
                    ASAPPChatActivity = this@ASAPPChatActivity
                )
            )
        }
        // Captured here because `this` inside the coroutine lambda would refer to the coroutine
        // scope, not the activity.
        val storeSubscriber = this
        lifecycleScope.launchWhenStartedOrErr(TAG, "store.subscribe") {
            // currentState is declared below this block, but the coroutine body only runs after
            // construction, so it holds UIState.default or a later value by then.
            store.subscribe(storeSubscriber, currentState)
        }
    }

    private val insetStateDebouncer = Debouncer(lifecycleScope)

    private val feedbackConnectionDebouncer = Debouncer(lifecycleScope)

    private lateinit var imageActivityResult: ActivityResultLauncher<Intent>

    private var currentState: UIState = UIState.default

    private var useLongConnectionFeedbackDelay = false

    private var pendingMediaFileUri: Uri? = null

    private val chatMessagesViewListener = object : ChatMessagesViewListener {
        override fun onUnreadMessageCountUpdate(unreadMessages: Int) {
            sendUnreadIndicatorDisplay(sdkMetricsManager, unreadMessages)
            binding.newMessageIndicator.updateUnreadMessageCount(unreadMessages)
        }

        override fun onHeightChanged(newHeightPercentage: Float) {
            // Any height below 100% counts as the keyboard being shown: 0.6 dispatches true, 1.0
            // dispatches false.
            store.dispatch(KeyboardStatusChanged(newHeightPercentage < 1F))
        }

        override fun onMessageButtonTapped(buttonItem: ASAPPButtonItem, isInsideInlineForm: Boolean) {
            handleButtonTap(buttonItem, isInsideInlineForm = isInsideInlineForm)
        }

        override fun onMessageImageTapped(imageUri: Uri) {
            openImage(imageUri)
        }

        override fun onPendingFailedMessageTapped(message: ASAPPChatMessage) {
            // If visibleScope is null, the retry is dropped.
            visibleScope?.launchOrErr(
                tag = TAG,
                context = "retrySendTextMessage",
                block = RetrySendTextMessage(
                    ASAPPChatActivity = this@ASAPPChatActivity,
                    failedMessage = message
                )
            )
        }
    }

    private val quickRepliesListener = object : QuickReplyAndNewQuestionContainer.Listener {
        override fun onNewQuestionTapped() {
            val lastReply = currentState.chatState.lastReply
            // A confirmation sheet is shown only when a last reply exists and does not suppress
            // it; otherwise the new question starts at once.
            if (lastReply != null &&
                !lastReply.suppressNewQuestionConfirmation
            ) {
                showConfirmationBottomSheetDialog(
                    BottomSheetConfirmationDialogFragment.Data.newInstanceFromStringResources(
                        context = this@ASAPPChatActivity,
                        titleId = R.string.asapp_ask_new_question_title,
                        bodyId = R.string.asapp_ask_new_question_body,
                        confirmButtonLabelId = R.string.asapp_ask_new_question_confirm_button,
                        cancelButtonLabelId = R.string.asapp_ask_new_question_cancel_button
                    ),
                    showNewQuestionDialogListener,
                    "restartConfirmationBottomSheetDialog"
                )
                reportEventWithLastMessage(
                    AnalyticsEventName.EVENT_NEW_QUESTION_WITH_CONFIRMATION_BUTTON_TAPPED,
                    getString(R.string.asapp_new_question)
                )
            } else {
                scrollMessagesToBottom()
                lifecycleScope.launchOrErr(
                    tag = TAG,
                    context = "onNewQuestionTapped",
                    block = NewQuestionTappedBlock(
                        ASAPPChatActivity = this@ASAPPChatActivity
                    )
                )
                // Progress is shown right after launching the request, so it appears while the
                // block runs.
                binding.quickRepliesView.showNewQuestionProgress()
                reportEventWithLastMessage(
                    AnalyticsEventName.EVENT_NEW_QUESTION_BUTTON_TAPPED,
                    getString(R.string.asapp_new_question)
                )
            }
        }

        override fun onQuickReplyTapped(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): Boolean {
            // When disconnected, the tap is rejected with feedback, and no event, dispatch or
            // button handling happens.
            if (!chatRepository.isConnected) {
                onActionFailed()
                return false
            }
            val metadata = ASAPPUtil.orgJSONObjectToJsonObject(buttonItem.action.metadata)
            lifecycleScope.launchOrErr(
                tag = TAG,
                context = "onQuickReplyTapped",
                dispatcherContext = Dispatchers.IO,
                block = QuickReplyTappedBlock(
                    ASAPPChatActivity = this@ASAPPChatActivity,
                    buttonItem = buttonItem,
                    chatMessage = chatMessage,
                    metadata = metadata
                )
            )
            // Dispatched before the button handling so the store sees the tap first; the return
            // value comes from handleButtonTap.
            store.dispatch(QuickReplyTapped(buttonItem))
            return handleButtonTap(buttonItem, true)
        }
    }

    private val chatComposerViewListener =
        object : ASAPPChatComposerView.Listener {
            override fun onSendButtonClick(text: String, selectedAutocompleteMetadata: AutocompleteMetadata?) {
                // Free typing sends plain text; otherwise the message goes through the SRS path,
                // which is the only one that uses the selected autocomplete metadata.
                if (currentState.conversationState.canFreeType) {
                    visibleScope?.launchOrErr(
                        tag = TAG,
                        context = "chatRepository.sendTextMessage",
                        block = SendTextMessageBlock(
                            ASAPPChatActivity = this@ASAPPChatActivity,
                            text = text
                        )
                    )
                } else {
                    visibleScope?.launchOrErr(
                        tag = TAG,
                        context = "chatRepository.sendSRSMessage",
                        block = SendSrsMessageBlock(
                            ASAPPChatActivity = this@ASAPPChatActivity,
                            text = text,
                            selectedAutocompleteMetadata = selectedAutocompleteMetadata
                        )
                    )
                }
                // These run whichever branch was taken, even when visibleScope is null and nothing
                // was launched.
                scrollMessagesToBottom()
                store.dispatch(TextMessageSent(text))
            }

            override fun onSendError(error: ASAPPChatComposerView.SendTextError) {
                when (error) {
                    ASAPPChatComposerView.SendTextError.MESSAGE_TOO_LONG -> onMessageTooLongFeedback()
                    else -> {}
                }
            }

            override fun onStartPickMediaIntent(intent: Intent, mediaFileUri: Uri?) {
                // Stored before launching so the URI is already set when the picker result comes
                // back.
                pendingMediaFileUri = mediaFileUri
                imageActivityResult.launch(intent)
            }

            override fun onTextChanged(currentText: String) {
                // Typing preview and autocomplete are exclusive: suggestions are fetched only when
                // previews can't be sent.
                if (currentState.conversationState.canSendTypingPreview) {
                    visibleScope?.launchOrErr(
                        TAG,
                        "sendUserTypingPreview",
                        block = SendUserTypingPreviewBlock(
                            ASAPPChatActivity = this@ASAPPChatActivity,
                            currentText = currentText
                        )
                    )
                } else {
                    chatRepository.fetchAutocompleteSuggestions(currentText)
                }
                store.dispatch(UserQueryChanged(currentText))
            }
        }

    private val connectionStatusObserver =
        object : SocketConnectionStatusObserver {
            override fun onConnectionStatusChange(status: SocketConnectionStatus) {
                when (status) {
                    SocketConnectionStatus.CONNECTED -> {
                        // The full-screen view is hidden only once the chat has been entered;
                        // before that it stays up on reconnect.
                        if (currentState.chatState.hasEnteredChat) {
                            binding.fullScreenView.hide()
                        }
                        if (userLoginAction != null) {
                            refreshMessagesAndPerformLoginAction()
                        }
                        // A successful connection resets the feedback delay to the short one.
                        useLongConnectionFeedbackDelay = false
                    }
                    else -> {
                        // Any status other than CONNECTED clears the typing indicator, since no
                        // updates can arrive to clear it later.
                        binding.messagesView.setIsCorrespondentTyping(false)
                    }
                }

                // Runs on every status change, including CONNECTED, so the feedback timer restarts
                // each time.
                triggerConnectionFeedbackTimer()
            }

            override fun onTooManyRetries() {
                // After the chat has been entered, repeated retry failures show no full-screen
                // error and are not counted.
                if (!currentState.chatState.hasEnteredChat) {
                    displayFullScreenConnectionError()
                    // Report the open-chat failure only once per activity instance
                    if (!alreadyReportedOpenChatFailure) {
                        sdkMetricsManager.count(CountEvent.CHAT_OPEN_FAILURE)
                        alreadyReportedOpenChatFailure = true
                    }
                }
            }
        }

    /**
     * Created on first use and then reused, so each activity instance has a single listener.
     */
    private val continueFlowDialogListener by lazy {
        ContinueFlowDialogListener(
            ASAPPChatActivity = this@ASAPPChatActivity
        )
    }

    private val showNewQuestionDialogListener:
        BottomSheetConfirmationDialogFragment.Listener by lazy {
            ShowNewQuestionDialogListener(
                ASAPPChatActivity = this@ASAPPChatActivity
            )
        }

    private val endChatDialogListener by lazy {
        EndChatDialogListener(
            ASAPPChatActivity = this@ASAPPChatActivity
        )
    }

    private val leaveEwtDialogListener by lazy {
        LeaveEwtDialogListener(
            ASAPPChatActivity = this@ASAPPChatActivity
        )
    }

}
