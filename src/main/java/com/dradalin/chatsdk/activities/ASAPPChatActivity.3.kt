package com.dradalin.chatsdk.activities

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPStyleConfig
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.churros.isPresent
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.events.EphemeralType
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.models.ContinueFlowEvent
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.storage.getLastReplyMessage
import com.dradalin.chatsdk.state.CallInProgressEnded
import com.dradalin.chatsdk.state.CallInProgressStarted
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.MessageReceived
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.ASAPPMediaUtil
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getBaseColor
import com.dradalin.chatsdk.utils.getMessagesListBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.views.chat.FeedbackData
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

class ASAPPChatActivity : BaseASAPPActivity(), StoreSubscriber {

    lateinit var binding: AsappActivityChatBinding

    private var currentState: UIState = UIState.default

    private var useLongConnectionFeedbackDelay = false

    private var continueFlowEventOnResume: ContinueFlowEvent? = null

    private var pendingMediaFileUri: Uri? = null

    companion object {
        private val TAG = ASAPPChatActivity::class.java.simpleName
    }

    private fun applyStyle() {
        val styleConfig: ASAPPStyleConfig = ASAPP.instance.styleConfig

        // toolbar logo
        val chatActivityToolbarLogo: Int? = styleConfig.chatActivityToolbarLogo
        val chatActivityTitle: Int? = styleConfig.chatActivityTitle
        // The logo takes precedence, and the title is set only when no logo is configured.
        when {
            chatActivityToolbarLogo != null -> setToolbarLogo(binding.toolbarContainer.toolbarIcon, chatActivityToolbarLogo)
            chatActivityTitle != null -> setTitle(chatActivityTitle)
        }

        // message list background color
        binding.messagesView.background = ColorDrawable(this.getMessagesListBackgroundColor())
        binding.divider.background = ColorDrawable(getSeparatorColor())
        binding.autocompleteSuggestions.background = ColorDrawable(getBaseColor())
    }

    private fun cleanupAttachmentFile(filePath: Uri?) {
        filePath?.let {
            ASAPPMediaUtil.deleteExternalStoragePrivatePicture(it)
        }
        // The pending URI is cleared even when no path was given.
        pendingMediaFileUri = null
    }

    private fun displayFeedback() {
        // Every call resets the long-delay flag, even when the full screen view covers the banner.
        useLongConnectionFeedbackDelay = false
        if (binding.fullScreenView.isPresent) {
            ASAPPLog.d(TAG, "(displayFeedback) Covered by the full screen view.")
            return
        }
        val connection: SocketConnectionStatus = chatRepository.connectionStatus
        val isPresent: Boolean = binding.feedbackBanner.isPresent
        val isDisplayingTransientError: Boolean = binding.feedbackBanner.currentFeedbackData?.isTransientError ?: false
        val canDisplayNetworkError: Boolean = currentState.chatState.canDisplayNetworkError
        ASAPPLog.d(TAG, "(displayFeedback) connection=$connection isPresent=$isPresent canDisplayNetworkError=$canDisplayNetworkError")
        // The order of these checks matters. A banner covered by the full screen view is left
        // alone, and a transient error is never replaced by the connected state. CONNECTING shows
        // only when a banner is already up or the chat state allows network errors, while
        // CHECK_CONNECTION needs that permission.
        when (connection) {
            SocketConnectionStatus.CONNECTED -> {
                if (!isDisplayingTransientError) {
                    if (isPresent) {
                        binding.feedbackBanner.setFeedback(FeedbackData.CONNECTED)
                    } else {
                        binding.feedbackBanner.clearFeedback()
                    }
                }
            }
            SocketConnectionStatus.CONNECTING -> {
                if (isPresent || canDisplayNetworkError) binding.feedbackBanner.setFeedback(FeedbackData.CONNECTING)
            }
            SocketConnectionStatus.DISCONNECTED -> {
                if (canDisplayNetworkError) {

                    binding.feedbackBanner.setFeedback(FeedbackData.CHECK_CONNECTION)
                }
            }
            else -> {
            }
        }
    }

    private fun displayFileUploadError(mimeType: String?) {
        // A null or non-image MIME type is reported as a bad file.
        val feedbackData = if (mimeType?.startsWith("image") == true) {
            FeedbackData.BAD_IMAGE
        } else {
            FeedbackData.BAD_FILE
        }
        binding.feedbackBanner.setFeedback(feedbackData)
    }

    private fun displayFullScreenConnectionError() {
        binding.fullScreenLoadingView.fadeOut()
        when {
            // A login-needed error is kept on screen instead of the connection error.
            binding.fullScreenView.isDisplayingLoginNeededError() -> {
                // Do nothing.
            }
            else -> {
                // Each retry tap shows the error screen again after 6000 ms, so the user gets the
                // retry button back whatever the retry's outcome.
                binding.fullScreenView.displayConnectionError { _: View ->
                    binding.fullScreenView.displayButtonProgressBar()
                    chatRepository.retryConnection()
                    ASAPPUtil.runAfterDelay({
                        displayFullScreenConnectionError()
                    }, 6000)
                }
            }
        }
    }

    private fun handleButtonTap(
        buttonItem: ASAPPButtonItem,
        fromQuickReply: Boolean = false,
        isInsideInlineForm: Boolean
    ): Boolean {
        // Actions that leave the app are handled even while disconnected
        if (buttonItem.action.leavesApp() || chatRepository.isConnected) {
            val handled = performAction(buttonItem.action, null, buttonItem, isInsideInlineForm)
            if (handled) {
                scrollMessagesToBottom(immediately = fromQuickReply)
            }
            return handled
        } else {
            ASAPPLog.d(TAG, "(handleButtonTap) Not connected - Button($buttonItem) tap not handled.")
            return false
        }
    }

    private fun handleCallInProgressEvent(isCallInProgress: Boolean) {
        ASAPPLog.d(TAG, "handleCallInProgressEvent($isCallInProgress)")

        if (isCallInProgress) {
            binding.feedbackBanner.setFeedback(FeedbackData.CALL_IN_PROGRESS)
            binding.fullScreenView.displayCallInProgress(
                settingsManager.sdkSettings.callInProgressMessage
                    ?: getString(R.string.asapp_call_in_progress_default_body)
            ) {
                binding.fullScreenView.hide()
                sdkMetricsManager.count(CountEvent.CALL_IN_PROGRESS_DISMISSED)
            }
            store.dispatch(CallInProgressStarted)
            sdkMetricsManager.count(CountEvent.CALL_IN_PROGRESS_DISPLAYED)
        } else {
            binding.feedbackBanner.clearFeedback()
            // This is checked before hide() so that HIDDEN is counted only when the full screen
            // view was actually showing.
            if (binding.fullScreenView.isPresent) {
                sdkMetricsManager.count(CountEvent.CALL_IN_PROGRESS_HIDDEN)
            }
            binding.fullScreenView.hide()
            store.dispatch(CallInProgressEnded)
        }
    }

    /*
     * Updates a message that was already sent from here, or adds a new one to the list.
     */
    private fun handleChatMessage(message: ASAPPChatMessage) {
        // A message already in the list is updated in place rather than added again, so a sent
        // message that comes back never appears twice.
        if (binding.messagesView.containsSentMessage(message)) {
            binding.messagesView.messageUpdate(message)
        } else {
            binding.messagesView.addNewMessage(
                message,
                isLiveChat = currentState.conversationState == ConversationState.LIVE_CHAT
            )
        }
        // For a reply, the store gets the latest reply found in the repository events rather than
        // this message; if none is found, nothing is dispatched.
        val lastReplyMessage = if (message.isReply) {
            getLastReplyMessage(chatRepository.events)
        } else {
            message
        }
        lastReplyMessage?.let { replyMessage ->
            store.dispatch(MessageReceived(replyMessage))
        }

        triggerActionIfNeeded(message)
    }

    private fun handleContinueFlowEvent(continueFlowEvent: ContinueFlowEvent) {
        continueFlowThrottler.post {
            ASAPPLog.d(TAG, "(handleContinueFlowEvent) continueFlowThrottler.post")
            // Only the latest event is kept until resume, so an earlier pending one is
            // overwritten.
            if (!hasResumed) {
                // Shown once the activity resumes
                continueFlowEventOnResume = continueFlowEvent
            } else {
                showContinueFlowEvent(continueFlowEvent)
            }
        }
    }

    private fun handleEphemeralEvent(event: ASAPPEvent) {
        when (event.ephemeralTypeEnum) {
            EphemeralType.TYPING_STATUS -> {
                binding.messagesView.setIsCorrespondentTyping(event.isTyping)
            }
            EphemeralType.CONTINUE_FLOW -> {
                handleContinueFlowEvent(event.continueFlowEvent)
            }
            EphemeralType.CALL_IN_PROGRESS -> {
                handleCallInProgressEvent(event.isCallInProgress)
            }
            EphemeralType.PARTNER_EVENT -> {
                // A null partner event is ignored. The callback metric is counted only when a
                // handler exists, and otherwise a warning is logged.
                event.partnerEvent?.let { partnerEvent ->
                    ASAPP.instance.chatEventHandler?.let { handler ->
                        sdkMetricsManager.count(CountEvent.CALLBACK_CHAT_EVENT)
                        handler.handle(partnerEvent.name, partnerEvent.data)
                    } ?: ASAPPLog.w(TAG, "There is not a chat event handler.")
                }
            }
            else -> {
            }
        }
    }
}
