/*
 * Runs the chat screen: it turns chat repository, pending-message, file-upload, authentication and
 * wait-time events into Store dispatches and view updates, and renders each UIState the Store
 * sends back through newState. Taps in the message list, quick replies, composer, banner and
 * dialogs either call action objects built with this activity or dispatch Store actions, and the
 * resulting state arrives again through newState. currentState holds the last rendered UIState;
 * listeners read it to choose between branches, and newState replaces it only after it has
 * compared the old and new values. onCreate injects, inflates and sets up the views before
 * starting to enter the chat, and it returns early when the SDK is not initialized. For that
 * reason onStart, onStop and onDestroy check initialization and injection before they touch
 * injected fields. onStart attaches the connection observer and the event collectors, and onStop
 * removes the observer.
 */
package com.dradalin.chatsdk.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPStyleConfig
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.chatmessages.ASAPPChatPendingMessage
import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata
import com.dradalin.chatsdk.chatmessages.ChatMessagePaginator
import com.dradalin.chatsdk.chatmessages.ChatMessagesAdapter
import com.dradalin.chatsdk.chatmessages.ChatMessagesViewListener
import com.dradalin.chatsdk.churros.exhaustive
import com.dradalin.chatsdk.churros.isPresent
import com.dradalin.chatsdk.churros.setPresent
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.events.ASAPPEvent
import com.dradalin.chatsdk.events.EphemeralType
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.sendUnreadIndicatorDisplay
import com.dradalin.chatsdk.models.ContinueFlowEvent
import com.dradalin.chatsdk.push.PersistentNotificationManager
import com.dradalin.chatsdk.repository.AuthProxy
import com.dradalin.chatsdk.repository.EwtPresenter
import com.dradalin.chatsdk.repository.FileUploader
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.event.AnonymousAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.AuthManagerManagerEvent
import com.dradalin.chatsdk.repository.event.AuthRetryingEvent
import com.dradalin.chatsdk.repository.event.AuthTokenExpiredErrorEvent
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchFailed
import com.dradalin.chatsdk.repository.event.AutocompleteSuggestionsFetchedEvent
import com.dradalin.chatsdk.repository.event.ChatRepositoryBaseEvent
import com.dradalin.chatsdk.repository.event.EnterChatRequestFailedEvent
import com.dradalin.chatsdk.repository.event.EnterChatRequestSuccessEvent
import com.dradalin.chatsdk.repository.event.EventReceivedEvent
import com.dradalin.chatsdk.repository.event.FileUploaderEvent
import com.dradalin.chatsdk.repository.event.FinishActionChatRepositoryEvent
import com.dradalin.chatsdk.repository.event.IdentifiedAuthTokenNotFoundErrorEvent
import com.dradalin.chatsdk.repository.event.LoginRequiredEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchFailedEvent
import com.dradalin.chatsdk.repository.event.MessageHistoryFetchedEvent
import com.dradalin.chatsdk.repository.event.MessageSendFailEvent
import com.dradalin.chatsdk.repository.event.MessageTooLargeToSendError
import com.dradalin.chatsdk.repository.event.NewerMessagesFetchedEvent
import com.dradalin.chatsdk.repository.event.OlderMessagesFetchedEvent
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatusObserver
import com.dradalin.chatsdk.repository.storage.NewPendingMessageEvent
import com.dradalin.chatsdk.repository.storage.PendingMessage
import com.dradalin.chatsdk.repository.storage.PendingMessageConfirmedEvent
import com.dradalin.chatsdk.repository.storage.PendingMessageRemovedEvent
import com.dradalin.chatsdk.repository.storage.PendingMessageStoreEvent
import com.dradalin.chatsdk.repository.storage.PendingMessageUpdateEvent
import com.dradalin.chatsdk.repository.storage.lastReplyMessage
import com.dradalin.chatsdk.requestmanager.AnalyticsEventName
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.state.AnonymousSessionNotFoundError
import com.dradalin.chatsdk.state.AutoSuggestionFetched
import com.dradalin.chatsdk.state.AutocompleteHideRequest
import com.dradalin.chatsdk.state.CallInProgressEnded
import com.dradalin.chatsdk.state.CallInProgressStarted
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.DidWaitInInsetState
import com.dradalin.chatsdk.state.EnterChatFailed
import com.dradalin.chatsdk.state.EnterChatSuccess
import com.dradalin.chatsdk.state.EventListLoaded
import com.dradalin.chatsdk.state.EventReceived
import com.dradalin.chatsdk.state.EwtData
import com.dradalin.chatsdk.state.EwtUpdate
import com.dradalin.chatsdk.state.InlineFormDismissed
import com.dradalin.chatsdk.state.InlineFormDisplayed
import com.dradalin.chatsdk.state.InputState
import com.dradalin.chatsdk.state.KeyboardStatusChanged
import com.dradalin.chatsdk.state.MessageReceived
import com.dradalin.chatsdk.state.MessageSendFailed
import com.dradalin.chatsdk.state.QuickReplyTapped
import com.dradalin.chatsdk.state.SDKSettingsUpdated
import com.dradalin.chatsdk.state.Store
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.TextMessageSent
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.state.UserQueryChanged
import com.dradalin.chatsdk.utils.ASAPPMediaUtil
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.getBaseColor
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.getConfirmationDialogFragmentForTag
import com.dradalin.chatsdk.utils.getMessagesListBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.utils.hideKeyboard
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.utils.isDialogFragmentVisible
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.utils.launchWhenStartedOrErr
import com.dradalin.chatsdk.utils.showConfirmationBottomSheetDialog
import com.dradalin.chatsdk.utils.showKeyboard
import com.dradalin.chatsdk.views.chat.ASAPPChatComposerView
import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView
import com.dradalin.chatsdk.views.chat.FeedbackData
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyAndNewQuestionContainer
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class ASAPPChatActivity :
    BaseASAPPActivity(),
    StoreSubscriber {
    lateinit var binding: AsappActivityChatBinding

    @Inject
    internal lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    internal lateinit var conversationStateFlow: MutableStateFlow<ConversationState>

    @Inject
    internal lateinit var ewtPresenter: EwtPresenter

    @Inject
    internal lateinit var store: Store

    @Inject
    internal lateinit var settingsManager: SettingsManager

    @Inject
    internal lateinit var userManager: UserManager

    @Inject
    internal lateinit var activityLifecycleTracker: ActivityLifecycleTracker

    @Inject
    internal lateinit var persistentNotificationManager: PersistentNotificationManager

    @Inject
    internal lateinit var fileUploader: FileUploader

    @Inject
    internal lateinit var authProxy: AuthProxy

    private var currentState: UIState = UIState.default

    /**
     * Built lazily with ContinueFlowThrottlerInitializer. handleContinueFlowEvent routes every
     * continue-flow event through its post so that the dialog is shown from inside that callback.
     */
    private val continueFlowThrottler by lazy(ContinueFlowThrottlerInitializer)

    /**
     * A continue-flow event that arrived before the activity resumed. onResume shows it, and
     * showContinueFlowEvent clears it whichever path shows the dialog.
     */
    private var continueFlowEventOnResume: ContinueFlowEvent? = null

    /**
     * Registered in onCreate. onStartPickMediaIntent launches it, and its callback passes a
     * successful result to sendFileAttachment.
     */
    private lateinit var imageActivityResult: ActivityResultLauncher<Intent>

    /**
     * The base bottom padding of the message list. newState adds the height of every visible input
     * area to this value to get the padding it animates to.
     */
    private val messagesViewLastMessagePadding: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.asapp_chat_padding_side)
    }
    /**
     * The padding animation that is running now, if any. updateChatBottomPadding ends it before it
     * starts a new one or sets the padding directly.
     */
    private var chatBottomPaddingAnimator: ValueAnimator? = null

    /**
     * Created in initialSetup. onChatRepositoryEventReceived passes it every repository event
     * before its own handling runs.
     */
    private lateinit var chatMessagePaginator: ChatMessagePaginator

    /**
     * The file URI the camera or picker writes into, kept until the result returns.
     * onSaveInstanceState and onRestoreInstanceState carry it across recreation, and
     * cleanupAttachmentFile or a canceled pick clears it.
     */
    private var pendingMediaFileUri: Uri? = null

    /**
     * Runs the timeout for temporary inset states. newState stops it on every new state, and only
     * the TemporaryInset and TemporaryQRInset branches schedule it again.
     */
    private val insetStateDebouncer = Debouncer(lifecycleScope)
    /**
     * Picks the 3500 ms connection-feedback delay instead of 1000 ms. onStart, and any login or
     * media result that returns while disconnected, set it; a CONNECTED status or displayFeedback
     * clears it.
     */
    private var useLongConnectionFeedbackDelay = false
    /**
     * Delays displayFeedback so the banner is updated only after the connection status has been
     * unchanged for the chosen delay.
     */
    private val feedbackConnectionDebouncer = Debouncer(lifecycleScope)

    /**
     * Receives callbacks from the message list. It forwards unread counts to metrics and to the
     * indicator, turns height changes into keyboard state, and sends button, image and retry taps
     * to the matching handlers.
     */
    private val chatMessagesViewListener = object : ChatMessagesViewListener {
        override fun onUnreadMessageCountUpdate(unreadMessages: Int) {
            sendUnreadIndicatorDisplay(sdkMetricsManager, unreadMessages)
            binding.newMessageIndicator.updateUnreadMessageCount(unreadMessages)
        }

        // A height fraction below 1 is read as the keyboard covering part of the list. For
        // example, 0.6 dispatches KeyboardStatusChanged(true) and 1.0 dispatches false.
        override fun onHeightChanged(newHeightPercentage: Float) {
            store.dispatch(KeyboardStatusChanged(newHeightPercentage < 1F))
        }

        override fun onMessageButtonTapped(buttonItem: ASAPPButtonItem, isInsideInlineForm: Boolean) {
            handleButtonTap(buttonItem, isInsideInlineForm = isInsideInlineForm)
        }

        override fun onMessageImageTapped(imageUri: Uri) {
            openImage(imageUri)
        }

        // Retries a failed pending message through RetrySendTextMessageAction. Nothing runs while
        // visibleScope is null.
        override fun onPendingFailedMessageTapped(message: ASAPPChatMessage) {
            visibleScope?.launchOrErr(tag = TAG, context = "retrySendTextMessage") {
                RetrySendTextMessageAction(this@ASAPPChatActivity, message)()
            }
        }
    }

    /**
     * Handles the quick reply row and its new-question button.
     */
    private val quickRepliesListener = object : QuickReplyAndNewQuestionContainer.Listener {
        override fun onNewQuestionTapped() {
            // The confirmation sheet is shown only when there is a last reply and it does not
            // suppress confirmation. With no last reply, the new question starts right away.
            val lastReply = currentState.chatState.lastReply
            if (lastReply != null &&
                !lastReply.suppressNewQuestionConfirmation
            ) {
                showConfirmationBottomSheetDialog(
                    BottomSheetConfirmationDialogFragment.Data.newInstanceFromStringResources(
                        this@ASAPPChatActivity,
                        R.string.asapp_ask_new_question_title,
                        R.string.asapp_ask_new_question_body,
                        R.string.asapp_ask_new_question_confirm_button,
                        R.string.asapp_ask_new_question_cancel_button
                    ),
                    showNewQuestionDialogListener,
                    TAG_RESTART_CONFIRMATION_BOTTOM_SHEET_DIALOG
                )
                reportEventWithLastMessage(
                    AnalyticsEventName.EVENT_NEW_QUESTION_WITH_CONFIRMATION_BUTTON_TAPPED,
                    getString(R.string.asapp_new_question)
                )
            } else {
                scrollMessagesToBottom()
                lifecycleScope.launchOrErr(tag = TAG, context = "onNewQuestionTapped") {
                    QuickRepliesNewQuestionTappedAction(this@ASAPPChatActivity).execute()
                }
                binding.quickRepliesView.showNewQuestionProgress()
                reportEventWithLastMessage(
                    AnalyticsEventName.EVENT_NEW_QUESTION_BUTTON_TAPPED,
                    getString(R.string.asapp_new_question)
                )
            }
        }

        // Returns whether the tap was handled. When disconnected it shows the failed-action
        // banner, dispatches MessageSendFailed and returns false before anything is sent.
        override fun onQuickReplyTapped(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): Boolean {
            if (!chatRepository.isConnected) {
                onActionFailed()
                return false
            }
            // Button metadata falls back to an empty JsonObject when there is none or the
            // conversion returns null, so the action always receives an object.
            val metadata = ASAPPUtil.orgJSONObjectToJsonObject(buttonItem.action.metadata) ?: JsonObject()
            lifecycleScope.launchOrErr(
                tag = TAG,
                context = "onQuickReplyTapped",
                dispatcherContext = Dispatchers.IO
            ) {
                QuickRepliesTappedAction(this@ASAPPChatActivity, buttonItem, chatMessage, metadata).execute()
            }
            store.dispatch(QuickReplyTapped(buttonItem))
            // Passing true as fromQuickReply makes handleButtonTap scroll to the bottom
            // immediately when the action was performed.
            return handleButtonTap(buttonItem, true)
        }
    }

    /**
     * Sends composer input as a free-typed text message or as an SRS message, reports typing, and
     * handles picking media and send errors.
     */
    private val chatComposerViewListener =
        object : ASAPPChatComposerView.Listener {
            override fun onSendButtonClick(text: String, selectedAutocompleteMetadata: AutocompleteMetadata?) {
                // The conversation state decides the channel. When free typing is allowed the text
                // goes as a plain message; otherwise it goes to SRS together with the chosen
                // autocomplete metadata.
                if (currentState.conversationState.canFreeType) {
                    visibleScope?.launchOrErr(tag = TAG, context = "chatRepository.sendTextMessage") {
                        SendTextMessageAction(this@ASAPPChatActivity, text)()
                    }
                } else {
                    visibleScope?.launchOrErr(tag = TAG, context = "chatRepository.sendSRSMessage") {
                        SendSrsMessageAction(this@ASAPPChatActivity, text, selectedAutocompleteMetadata)()
                    }
                }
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
                pendingMediaFileUri = mediaFileUri
                imageActivityResult.launch(intent)
            }

            // Each change either sends a typing preview or requests autocomplete suggestions,
            // never both, and then reports the query to the Store.
            override fun onTextChanged(currentText: String) {
                if (currentState.conversationState.canSendTypingPreview) {
                    visibleScope?.launchOrErr(TAG, "sendUserTypingPreview") {
                        SendUserTypingPreviewAction(this@ASAPPChatActivity, currentText)()
                    }
                } else {
                    chatRepository.fetchAutocompleteSuggestions(currentText)
                }
                store.dispatch(UserQueryChanged(currentText))
            }
        }

    /**
     * Mirrors socket status changes into the full-screen view, a pending login action, the typing
     * indicator and the delayed feedback banner.
     */
    private val connectionStatusObserver =
        object : SocketConnectionStatusObserver {
            override fun onConnectionStatusChange(status: SocketConnectionStatus) {
                when (status) {
                    SocketConnectionStatus.CONNECTED -> {
                        // The full-screen view is hidden on reconnect only once the chat has been
                        // entered; before that, it keeps covering the unfinished entry.
                        if (currentState.chatState.hasEnteredChat) {
                            binding.fullScreenView.hide()
                        }
                        // A user login action waiting for a connection is run here by refreshing
                        // the history first and then performing the action.
                        if (userLoginAction != null) {
                            refreshMessagesAndPerformLoginAction()
                        }
                        useLongConnectionFeedbackDelay = false
                    }
                    else -> {
                        binding.messagesView.setIsCorrespondentTyping(false)
                    }
                }

                // Runs for every status, including CONNECTED, so the banner follows the latest
                // status after the delay.
                triggerConnectionFeedbackTimer()
            }

            // Too many retries matter only before the chat has been entered. After that, no
            // full-screen error is shown and no failure is counted.
            override fun onTooManyRetries() {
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
     * The dialog listeners are created lazily and handed to new sheets.
     * resetConfirmationDialogListenerIfAny also attaches them to sheets that already exist.
     */
    private val continueFlowDialogListener by lazy {
        ContinueFlowDialogListener(this@ASAPPChatActivity)
    }

    private val showNewQuestionDialogListener by lazy {
        NewQuestionDialogListener(this@ASAPPChatActivity)
    }

    private val endChatDialogListener by lazy {
        EndChatDialogListener(this@ASAPPChatActivity)
    }

    private val leaveEwtDialogListener by lazy {
        LeaveEwtDialogListener(this@ASAPPChatActivity)
    }

    /**
     * Set once CHAT_OPEN_FAILURE has been counted, so later retry failures in the same activity do
     * not count it again.
     */
    private var alreadyReportedOpenChatFailure = false

    /**
     * Starts four collectors through launchWhenStartedOrErr: auth events, pending-message events,
     * file-upload events, and the Store subscription that starts from currentState.
     */
    init {
        lifecycleScope.launchWhenStartedOrErr(TAG, "authProxy.flow") {
            authProxy.mutableSharedFlow.collect(AuthManagerEventCollector(this@ASAPPChatActivity))
        }
        lifecycleScope.launchWhenStartedOrErr(TAG, "pendingMessagesStore.flow") {
            pendingMessagesStore.flow.collectOnce(TAG, PendingMessageStoreEventCollector(this@ASAPPChatActivity)::invoke)
        }
        lifecycleScope.launchWhenStartedOrErr(TAG, "fileUploader.flow") {
            fileUploader.flow.collectOnce(TAG, FileUploaderEventCollector(this@ASAPPChatActivity)::invoke)
        }
        // Keeps a reference to the activity so the coroutine can pass it as the StoreSubscriber.
        val storeSubscriber = this
        lifecycleScope.launchWhenStartedOrErr(TAG, "store.subscribe") {
            store.subscribe(storeSubscriber, currentState)
        }
    }

    /**
     * Reads ASAPP.instance.styleConfig and applies the toolbar branding and the colors of the
     * list, divider and suggestions.
     */
    private fun applyStyle() {
        val styleConfig: ASAPPStyleConfig = ASAPP.instance.styleConfig

        // toolbar logo
        val chatActivityToolbarLogo: Int? = styleConfig.chatActivityToolbarLogo
        val chatActivityTitle: Int? = styleConfig.chatActivityTitle
        // A configured logo takes priority. The title is set only when no logo is configured, and
        // when neither is configured nothing changes.
        when {
            chatActivityToolbarLogo != null -> setToolbarLogo(binding.toolbarContainer.toolbarIcon, chatActivityToolbarLogo)
            chatActivityTitle != null -> setTitle(chatActivityTitle)
        }

        // message list background color
        binding.messagesView.background = ColorDrawable(this.getMessagesListBackgroundColor())
        binding.divider.background = ColorDrawable(getSeparatorColor())
        binding.autocompleteSuggestions.background = ColorDrawable(getBaseColor())
    }

    /**
     * Deletes the captured or picked file when there is one, and always resets
     * pendingMediaFileUri, even when filePath is null.
     */
    private fun cleanupAttachmentFile(filePath: Uri?) {
        filePath?.let {
            ASAPPMediaUtil.deleteExternalStoragePrivatePicture(it)
        }
        pendingMediaFileUri = null
    }

    /**
     * Chooses the banner content from the current socket status. It does nothing while the
     * full-screen view covers the screen, and it resets the long-delay flag in every case.
     */
    private fun displayFeedback() {
        useLongConnectionFeedbackDelay = false
        // The full-screen view already explains the state, so the banner is not changed underneath
        // it.
        if (binding.fullScreenView.isPresent) {
            ASAPPLog.d(TAG, "(displayFeedback) Covered by the full screen view.")
            return
        }
        val connection: SocketConnectionStatus = chatRepository.getConnectionStatus()
        val isPresent: Boolean = binding.feedbackBanner.isPresent
        // A banner with no feedback data counts as not showing a transient error.
        val isDisplayingTransientError: Boolean = binding.feedbackBanner.currentFeedbackData?.isTransientError ?: false
        val canDisplayNetworkError: Boolean = currentState.chatState.canDisplayNetworkError
        ASAPPLog.d(TAG, "(displayFeedback) connection=$connection isPresent=$isPresent canDisplayNetworkError=$canDisplayNetworkError")
        // CONNECTED with a transient error showing leaves the banner as it is; otherwise a visible
        // banner switches to CONNECTED and a hidden one is cleared. CONNECTING shows when the
        // banner is visible or network errors are allowed. DISCONNECTED shows CHECK_CONNECTION
        // only when network errors are allowed.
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
        }
    }

    /**
     * Picks the error by MIME prefix. For example, "image/jpeg" gives BAD_IMAGE, while null,
     * "unknown" or "application/pdf" give BAD_FILE.
     */
    private fun displayFileUploadError(mimeType: String?) {
        val feedbackData = if (mimeType?.startsWith("image") == true) {
            FeedbackData.BAD_IMAGE
        } else {
            FeedbackData.BAD_FILE
        }
        binding.feedbackBanner.setFeedback(feedbackData)
    }

    /**
     * Fades out the loader and shows a connection error with a retry button. A login-needed screen
     * that is already showing is left in place.
     */
    private fun displayFullScreenConnectionError() {
        binding.fullScreenLoadingView.fadeOut()
        when {
            binding.fullScreenView.isDisplayingLoginNeededError() -> {
                // Do nothing.
            }
            else -> {
                // Retry shows a progress bar, asks the repository to reconnect, and calls this
                // method again 6000 ms later. If nothing has hidden the full-screen view by then,
                // the error and its retry button return.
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

    /**
     * Performs the button's action when it leaves the app or the socket is connected, and returns
     * whether it was handled. A handled action scrolls to the bottom, immediately when it came
     * from a quick reply.
     */
    private fun handleButtonTap(
        buttonItem: ASAPPButtonItem,
        fromQuickReply: Boolean = false,
        isInsideInlineForm: Boolean = false
    ): Boolean {
        // Actions that leave the app are handled even while disconnected
        if (buttonItem.action.leavesApp() || chatRepository.isConnected) {
            // No message is passed as the second argument; the button item itself is given to
            // performAction.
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

    /**
     * Starting a call shows a banner and a dismissable full-screen notice that uses the settings
     * message or a default string. Ending a call clears both and counts the notice as hidden only
     * if the full-screen view was still present.
     */
    private fun handleCallInProgressEvent(isCallInProgress: Boolean) {
        ASAPPLog.d(TAG, "handleCallInProgressEvent($isCallInProgress)")

        // Tapping the notice's button hides only the full-screen view and counts the dismissal;
        // the call-in-progress banner stays.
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
        // A message the list already holds as sent is updated in place. Any other message is
        // added, marked as live chat when the conversation state is LIVE_CHAT.
        if (binding.messagesView.containsSentMessage(message)) {
            binding.messagesView.messageUpdate(message)
        } else {
            binding.messagesView.addNewMessage(
                message,
                isLiveChat = currentState.conversationState == ConversationState.LIVE_CHAT
            )
        }
        // For a reply, the latest reply in the repository's events is dispatched instead of the
        // message itself. If the events hold no reply, nothing is dispatched.
        val lastReplyMessage = if (message.isReply) {
            chatRepository.getEvents().lastReplyMessage
        } else {
            message
        }
        lastReplyMessage?.let { replyMessage ->
            store.dispatch(MessageReceived(replyMessage))
        }

        triggerActionIfNeeded(message)
    }

    /**
     * The continue-flow dialog needs a resumed activity. Events that arrive earlier are stored and
     * shown by onResume.
     */
    private fun handleContinueFlowEvent(continueFlowEvent: ContinueFlowEvent) {
        continueFlowThrottler.post {
            ASAPPLog.d(TAG, "(handleContinueFlowEvent) continueFlowThrottler.post")
            if (!hasResumed) {
                // Shown once the activity resumes
                continueFlowEventOnResume = continueFlowEvent
            } else {
                showContinueFlowEvent(continueFlowEvent)
            }
        }
    }

    /**
     * Routes ephemeral events by type: typing status, continue flow, call in progress and partner
     * events. Any other type is ignored.
     */
    private fun handleEphemeralEvent(event: ASAPPEvent) {
        when (event.ephemeralTypeEnum) {
            EphemeralType.TYPING_STATUS -> {
                binding.messagesView.setIsCorrespondentTyping(event.isTyping)
            }
            EphemeralType.CONTINUE_FLOW -> {
                event.continueFlowEvent?.let { handleContinueFlowEvent(it) }
            }
            EphemeralType.CALL_IN_PROGRESS -> {
                handleCallInProgressEvent(event.isCallInProgress)
            }
            // A partner event goes to the host's chat event handler and is counted. With no
            // handler set, only a warning is logged.
            EphemeralType.PARTNER_EVENT -> {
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

    /**
     * The form is hidden unconditionally, but InlineFormDismissed is dispatched only when the
     * state still showed it, which avoids a dismissal for a form that was already closed.
     */
    private fun handleFinishActionEvent(finishActionEvent: FinishActionChatRepositoryEvent) {
        // Hide inline form. If the form was visible before, propagate the event
        // down to update state
        binding.messagesView.hideInlineForm()
        if (currentState.inlineFormState.isVisible) {
            store.dispatch(InlineFormDismissed)
        }
    }

    /**
     * Called once from onCreate after the binding is set. It styles the screen, wires every child
     * view to its listener and lifecycleScope, and shows the loading view until chat entry or
     * history loading fades it out.
     */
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
                recyclerView = binding.messagesView,
                componentViewFactory = componentViewFactory,
                chatRepository = chatRepository,
                userManager = userManager,
                lifecycleScope = lifecycleScope
            )
        )

        // The paginator shares the repository and the message list with the adapter set up above.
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
            container = binding.autocompleteSuggestionsContainer,
            scope = lifecycleScope,
            listener = chatComposerViewListener
        )

        binding.fullScreenView.initialize(sdkMetricsManager)

        // The loader is shown from the start. Chat entry failure, history load or failure, or a
        // started activity that has already entered the chat fades it out.
        binding.fullScreenLoadingView.show()

        binding.feedbackBanner.initialize(lifecycleScope) { onFeedbackBannerClick(it) }

        // Tapping the unread indicator counts the selection and scrolls to the oldest unread
        // message, not to the bottom.
        binding.newMessageIndicator.newMessageIndicatorTappedCallback = {
            sdkMetricsManager.count(CountEvent.UNREAD_INDICATOR_SELECT)
            binding.messagesView.scrollToOldestUnread()
        }

        binding.chatContainer.background = getChatBackground(this)

        // Leaving the wait-time sheet always asks for confirmation. LeaveEwtDialogListener handles
        // the answer, and newState dismisses the sheet once ending the chat is no longer allowed.
        binding.ewtSheet.leaveCallback = {
            sdkMetricsManager.count(CountEvent.EWT_LEAVE)

            showConfirmationBottomSheetDialog(
                BottomSheetConfirmationDialogFragment.Data.newInstanceFromStringResources(
                    this,
                    R.string.asapp_ewt_leave_title,
                    R.string.asapp_ewt_leave_body,
                    R.string.asapp_ewt_leave_confirm_button,
                    R.string.asapp_ewt_leave_cancel_button
                ),
                leaveEwtDialogListener,
                TAG_LEAVE_EWT_BOTTOM_SHEET_DIALOG
            )
        }

        // The toolbar separator is colored only in dark mode; in light mode it is removed from
        // view.
        if (isDarkMode(this)) {
            binding.toolbarSeparator.background = ColorDrawable(getSeparatorColor(this))
        } else {
            binding.toolbarSeparator.setPresent(false)
        }

        binding.suggestionDismissView.setOnClickListener {
            store.dispatch(AutocompleteHideRequest)
        }
    }

    /**
     * Shows a failed-action banner that matches the socket status, for example
     * FAILED_ACTION_CONNECTING while reconnecting, and then dispatches MessageSendFailed.
     */
    internal fun onActionFailed() {
        when (chatRepository.getConnectionStatus()) {
            SocketConnectionStatus.CONNECTED -> FeedbackData.FAILED_ACTION_CONNECTED
            SocketConnectionStatus.CONNECTING -> FeedbackData.FAILED_ACTION_CONNECTING
            SocketConnectionStatus.DISCONNECTED -> FeedbackData.FAILED_ACTION_DISCONNECTED
        }.let {
            binding.feedbackBanner.setFeedback(it)
        }
        store.dispatch(MessageSendFailed)
    }

    /**
     * Drives the full-screen views from authentication events. Token errors return to the loader;
     * a missing anonymous token also resets the cached events, wait time and Store; login-required
     * shows a login prompt.
     */
    internal fun onAuthManagerManagerEventReceived(authEvent: AuthManagerManagerEvent) {
        // exhaustive makes the when an expression, so adding an auth event type without a branch
        // fails to compile.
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
                // The login button shows progress and starts the host's login handler with the
                // stored userLoginAction.
                binding.fullScreenView.displayLoginNeeded {
                    binding.fullScreenView.displayButtonProgressBar()
                    triggerUserLoginHandler(userLoginAction)
                }
            }
        }.exhaustive

        updateDebugViewIfNeeded(authEvent)
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Back is handled by onBackButtonPressed")
    override fun onBackPressed() {
        onBackButtonPressed()
    }

    /**
     * Back first closes an open inline form; otherwise it leaves the chat.
     */
    private fun onBackButtonPressed() {
        if (currentState.inlineFormState.isVisible) {
            binding.messagesView.hideInlineForm()
            store.dispatch(InlineFormDismissed)
        } else {
            finish()
        }
    }

    /**
     * Handles one chat repository event. The paginator sees the event first; then each event type
     * updates the Store, the message list and the loading or error screens.
     */
    internal fun onChatRepositoryEventReceived(event: ChatRepositoryBaseEvent) {
        ASAPPLog.d(TAG, "(onChatRepositoryEventReceived) $event")

        chatMessagePaginator.onChatRepositoryEvent(event)
        when (event) {
            // History and settings are fetched in parallel on IO. The code waits for the history
            // first and then for the settings, dispatches the settings, and ends the CHAT_READY
            // duration. Any error cancels that duration instead.
            EnterChatRequestSuccessEvent -> {
                store.dispatch(EnterChatSuccess)
                visibleScope?.launchOrErr({
                    val deferred = async(Dispatchers.IO) {
                        fetchEventHistory()
                    }

                    val settingsDeferred = async(Dispatchers.IO) {
                        fetchSettings()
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
            // A failed entry cancels CHAT_READY and shows a connection error whose retry button
            // calls makeEnterChatRequest again.
            EnterChatRequestFailedEvent -> {
                store.dispatch(EnterChatFailed)
                sdkMetricsManager.cancelDuration(DurationEvent.CHAT_READY)
                binding.fullScreenLoadingView.fadeOut()
                binding.fullScreenView.displayConnectionError {
                    binding.fullScreenView.displayButtonProgressBar()
                    visibleScope?.launchOrErr(
                        TAG,
                        "EnterChatRequestFailedEvent"
                    ) {
                        makeEnterChatRequest()
                    }
                }
            }
            is MessageHistoryFetchedEvent -> {
                // The full event list and the current conversation state are dispatched before the
                // list is replaced by the repository's messages.
                store.dispatch(EventListLoaded(chatRepository.getEvents(), conversationStateFlow.value))
                binding.fullScreenLoadingView.fadeOut()
                binding.fullScreenView.hide()
                binding.messagesView.refreshMessages(chatRepository.getMessages())
            }
            is NewerMessagesFetchedEvent -> {
                store.dispatch(EventListLoaded(chatRepository.getEvents(), conversationStateFlow.value))
                binding.messagesView.addNewerMessages(event.chatMessages)
                binding.fullScreenLoadingView.fadeOut()
            }
            is OlderMessagesFetchedEvent -> {
                // Older pages only extend the list; they dispatch nothing to the Store and leave
                // the loader alone.
                binding.messagesView.addOlderMessages(event.chatMessages)
            }
            MessageHistoryFetchFailedEvent -> {
                binding.fullScreenLoadingView.fadeOut()
                // The full-screen error appears only when nothing is cached. With cached messages
                // the failure just fades out the loader and keeps the list.
                if (chatRepository.getMessages().isEmpty()) {
                    binding.fullScreenView.displayConnectionError {
                        binding.fullScreenView.displayButtonProgressBar()
                        visibleScope?.launchOrErr(
                            TAG,
                            "CurrentMessagesFetchFailedEvent"
                        ) {
                            fetchEventHistory()
                        }
                    }
                }
            }
            is EventReceivedEvent -> {
                // Every received event reaches the Store first. Ephemeral events then go to
                // handleEphemeralEvent, and others are shown only when they carry a chat message.
                store.dispatch(EventReceived(event.event))
                if (event.event.isEphemeralEvent) {
                    handleEphemeralEvent(event.event)
                } else {
                    event.event.chatMessage?.let { chatMessage ->
                        handleChatMessage(chatMessage)
                    }
                }
            }
            // While authentication retries, the full-screen connection error is shown.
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
                store.dispatch(MessageSendFailed)
            }
            is FinishActionChatRepositoryEvent -> {
                handleFinishActionEvent(event)
            }
        }
    }

    /**
     * A null feedback only logs an error. Otherwise a tap asks for reconnection when the socket is
     * CONNECTING or DISCONNECTED, and does nothing when it is CONNECTED.
     */
    private fun onFeedbackBannerClick(feedbackData: FeedbackData?) {
        when (feedbackData) {
            null -> ASAPPLog.e(TAG, "Click on an empty banner")
            else -> {
                when (chatRepository.getConnectionStatus()) {
                    SocketConnectionStatus.CONNECTING, SocketConnectionStatus.DISCONNECTED ->
                        chatRepository.retryConnection()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The attachment file is removed after every upload event, whether it succeeded or failed. An
     * error also shows the banner that matches the MIME type.
     */
    internal fun onFileUploaderEventReceived(event: FileUploaderEvent) {
        cleanupAttachmentFile(event.fileData?.filePath)
        if (event.hasError) {
            displayFileUploadError(event.fileData?.mimeType)
        }
    }

    /**
     * Keeps the list in step with the pending-message store: new pending messages are added,
     * updates replace or remove them, removals drop them, and confirmations swap in the
     * repository's version.
     */
    internal fun onPendingMessageStoreEventReceived(event: PendingMessageStoreEvent) {
        ASAPPLog.d(TAG, "(onPendingMessageStoreEventReceived) $event")

        if (event is NewPendingMessageEvent) {
            val message = ASAPPChatPendingMessage(event.pendingMessage)
            val isLiveChat = currentState.conversationState == ConversationState.LIVE_CHAT
            binding.messagesView.addNewMessage(message, isLiveChat)
        } else if (event is PendingMessageUpdateEvent) {
            val message = ASAPPChatPendingMessage(event.pendingMessage)
            // In SRS a failed pending message is removed instead of being left as failed.
            if (event.pendingMessage.status == PendingMessage.Status.FAILED &&
                currentState.conversationState == ConversationState.SRS
            ) {
                binding.messagesView.removePendingMessage(message)
            } else {
                // The repository message with the same uiMessageId is preferred, and the pending
                // wrapper is used when none matches.
                val newMessage = chatRepository.getMessages().firstOrNull {
                    it.uiMessageId == message.uiMessageId
                } ?: message
                binding.messagesView.messageUpdate(newMessage)
            }
        } else if (event is PendingMessageRemovedEvent) {
            binding.messagesView.removePendingMessage(
                ASAPPChatPendingMessage(event.pendingMessage)
            )
        } else if (event is PendingMessageConfirmedEvent) {
            val message = ASAPPChatPendingMessage(event.pendingMessage)
            val newMessage = chatRepository.getMessages().firstOrNull {
                it.uiMessageId == message.uiMessageId
            } ?: message
            binding.messagesView.confirmPendingMessage(newMessage)
        }
    }

    /**
     * Opens the image viewer with the URI as the intent data, using fade animations.
     */
    private fun openImage(imageUri: Uri?) {
        val imageViewerIntent = Intent(this, ASAPPImageViewerActivity::class.java).apply {
            data = imageUri
        }
        startActivity(imageViewerIntent)
        overridePendingTransition(R.anim.asapp_animation_fade_in, R.anim.asapp_animation_fade_out)
    }

    /**
     * The history refresh is launched on visibleScope and is not awaited, so performLoginAction
     * can run before the new history has arrived.
     */
    private fun refreshMessagesAndPerformLoginAction() {
        visibleScope?.launchOrErr(TAG, "refreshMessagesAndPerformLoginAction") {
            chatRepository.clearCachedEvents()
            chatRepository.fetchEventHistory()
        }
        performLoginAction()
    }

    /**
     * Counts an open from the persistent notification and removes the extra. Because onStart and
     * onNewIntent both call this, removing the extra keeps the same intent from being counted
     * twice.
     */
    private fun reportIfFromPersistentNotification(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_FROM_PERSISTENT_NOTIF, false)) {
            ASAPPLog.d(
                TAG,
                "(reportIfFromPersistentNotification) open from persistent notification"
            )
            customerMetricsManager.count(CountEvent.CHAT_OPEN_FROM_PERSISTENT_NOTIF)
            intent.removeExtra(EXTRA_FROM_PERSISTENT_NOTIF)
        }
    }

    /**
     * Sheets found by tag, such as ones restored after recreation, get their listeners from this
     * activity instance. Called from onStart.
     */
    private fun resetConfirmationDialogListenerIfAny() {
        getConfirmationDialogFragmentForTag(TAG_RESTART_CONFIRMATION_BOTTOM_SHEET_DIALOG)
            ?.apply {
                listener = showNewQuestionDialogListener
            }
        getConfirmationDialogFragmentForTag(TAG_CONTINUE_FLOW_BOTTOM_SHEET_DIALOG)
            ?.apply {
                listener = continueFlowDialogListener
            }
        getConfirmationDialogFragmentForTag(TAG_END_CHAT_BOTTOM_SHEET_DIALOG)
            ?.apply {
                listener = endChatDialogListener
            }
        getConfirmationDialogFragmentForTag(TAG_LEAVE_EWT_BOTTOM_SHEET_DIALOG)
            ?.apply {
                listener = leaveEwtDialogListener
            }
    }

    /**
     * Uses the picked URI, or pendingMediaFileUri for camera captures or results without data.
     * With no URI at all it shows BAD_FILE and stops.
     */
    private fun sendFileAttachment(galleryFileUri: Uri?, intentAction: String?) {
        // Camera captures, and missing gallery results, use the pending media file
        val galleryOrCameraFileUri =
            if (galleryFileUri == null || intentAction == MediaStore.ACTION_IMAGE_CAPTURE) {
                pendingMediaFileUri
            } else {
                galleryFileUri
            }

        if (galleryOrCameraFileUri == null) {
            displayFileUploadError("unknown")
            return
        }

        // A MIME type that cannot be found falls back to application/octet-stream for the upload,
        // while the error path below receives the null.
        val mimeType = ASAPPMediaUtil.getMimeType(galleryOrCameraFileUri, this)

        // Builds the upload data on Default, uploads on IO, then scrolls on Main, in that order. A
        // failure at any step deletes the file and shows the matching upload error.
        lifecycleScope.launchOrErr(lifecycleScope.coroutineContext, {
            val fileData = withContext(Dispatchers.Default) {
                SendFileAttachmentUploadFileDataAction(
                    this@ASAPPChatActivity,
                    galleryOrCameraFileUri,
                    mimeType ?: "application/octet-stream",
                    this@ASAPPChatActivity
                ).execute()
            }
            withContext(Dispatchers.IO) {
                SendFileAttachmentUploadAction(this@ASAPPChatActivity, fileData).execute()
            }
            withContext(Dispatchers.Main) {
                SendFileAttachmentScrollAction(this@ASAPPChatActivity).execute()
            }
        }, onError = {
            ASAPPLog.w(TAG, "Error setting up UploadFileData: $it")
            cleanupAttachmentFile(galleryOrCameraFileUri)
            displayFileUploadError(mimeType)
        })
    }

    /**
     * Clears the deferred event before anything else, then shows the continue-flow sheet unless
     * one is already visible or the event is null.
     */
    private fun showContinueFlowEvent(continueFlowEvent: ContinueFlowEvent?) {
        continueFlowEventOnResume = null
        if (isDialogFragmentVisible(TAG_CONTINUE_FLOW_BOTTOM_SHEET_DIALOG)) return

        if (continueFlowEvent != null) {
            showConfirmationBottomSheetDialog(
                BottomSheetConfirmationDialogFragment.Data(
                    continueFlowEvent.title,
                    continueFlowEvent.text,
                    continueFlowEvent.continueText,
                    continueFlowEvent.abandonText
                ),
                continueFlowDialogListener,
                TAG_CONTINUE_FLOW_BOTTOM_SHEET_DIALOG
            )
        }
    }

    /**
     * Only replies with buttons are checked. The first button that matches TriggerActionIfNeeded
     * is tapped automatically through handleButtonTap.
     */
    private fun triggerActionIfNeeded(message: ASAPPChatMessage) {
        if (message.isReply && message.hasMessageButtons) {
            message.messageButtons
                .firstOrNull(TriggerActionIfNeeded)
                ?.let {
                    handleButtonTap(it)
                }
        }
    }

    /**
     * The delay is 3500 ms after a start or an offline result and 1000 ms otherwise. For example,
     * right after onStart a CONNECTING status is shown 3500 ms later, as long as the debouncer is
     * not called again.
     */
    private fun triggerConnectionFeedbackTimer() {
        val timerForMills = if (useLongConnectionFeedbackDelay) 3500L else 1000L
        ASAPPLog.d(
            TAG, "(triggerConnectionFeedbackTimer) " +
                    "Triggering for $timerForMills ms"
        )
        feedbackConnectionDebouncer.debounce(
            timerForMills,
            { displayFeedback() },
            { logConnectionFeedbackTimerError(it) }
        )
    }

    /**
     * Moves accessibility focus to the messages only when accessibility is enabled.
     */
    private fun triggerEndChatCardAnnouncements() {
        if (AccessibilityUtil.isAccessibilityEnabled(this@ASAPPChatActivity)) {
            // The announcement is scheduled 2000 ms later so the end-chat card is in the list
            // when focus moves to it.
            binding.messagesView.postDelayed({
                announceEndChatCard()
            }, 2000)
        }
    }

    /**
     * Sets the list's bottom padding to desiredPadding, keeping the top padding and zeroing left
     * and right.
     */
    private fun updateChatBottomPadding(desiredPadding: Int, animated: Boolean) {
        ASAPPLog.d(
            TAG, "(updateChatBottomPadding) " +
                    "${binding.messagesView.paddingBottom} -> $desiredPadding (animated=$animated)"
        )

        // An unchanged value returns early, so a running animator toward the same value is left
        // alone.
        if (binding.messagesView.paddingBottom == desiredPadding) {
            ASAPPLog.d(TAG, "(updateChatBottomPadding) already set, doing nothing.")
            return
        }
        // Listeners are removed before end() so the old onAnimationEnd does not fire. end() jumps
        // the old animation to its target through its update listener, so the new animation starts
        // from that value.
        chatBottomPaddingAnimator?.run {
            removeAllListeners()
            end()
            cancel()
        }

        // Scrolling is stopped before the animation so that the scroll and the padding change do
        // not run at the same time.
        if (animated) {
            val recyclerView = binding.messagesView
            if (recyclerView.isScrolling()) {
                recyclerView.stopScroll()
            }

            // For example, going from 16 px to 192 px animates the padding through ValueAnimator
            // values after a 50 ms delay, and the list lays out again when the animation ends.
            chatBottomPaddingAnimator = ValueAnimator.ofInt(
                recyclerView.paddingBottom, desiredPadding
            ).apply {
                addUpdateListener { animator ->
                    updateChatBottomPadding(recyclerView, animator)
                }
                startDelay = 50L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        recyclerView.requestLayout()
                    }
                })
                start()
            }
        } else {
            // Without animation the padding is applied in one step.
            binding.messagesView.setPadding(
                0,
                binding.messagesView.paddingTop,
                0,
                desiredPadding
            )
        }
    }

    /**
     * Fades out the loader on start when the chat was already entered and the loader is still
     * visible.
     */
    private fun updateLoadingScreenStateIfNeeded() {
        if (currentState.chatState.hasEnteredChat) {
            if (binding.fullScreenLoadingView.visibility == View.VISIBLE) {
                binding.fullScreenLoadingView.fadeOut()
            }
        }
    }

    /**
     * Shows an inline form only when the state allows it, and then dispatches InlineFormDisplayed.
     * JSON that SRSComponentData cannot parse returns without showing anything or logging.
     */
    fun displayInlineForm(jsonObject: JSONObject) {
        if (currentState.inlineFormState.canDisplay) {
            val componentData = SRSComponentData.fromJSON(jsonObject) ?: return
            binding.messagesView.showInlineForm(componentData)
            store.dispatch(InlineFormDisplayed)
        } else {
            ASAPPLog.w(TAG, "(displayInlineForm) trying to open inline form on invalid state")
        }
    }

    /**
     * Refreshes the history and runs the login action only for RESULT_OK while connected.
     * Otherwise CONNECTED later triggers it through the connection observer, if userLoginAction is
     * still set.
     */
    override fun handleLoginResult(resultCode: Int) {
        if (!chatRepository.isConnected) {
            useLongConnectionFeedbackDelay = true
        }
        when (resultCode) {
            RESULT_OK -> if (chatRepository.isConnected) {
                refreshMessagesAndPerformLoginAction()
            }

            RESULT_CANCELED -> {
                ASAPPLog.w(TAG, "Login canceled")
            }

            else -> {
                ASAPPLog.w(TAG, "Login failed")
            }
        }
    }

    /**
     * Renders one UIState. It sets the composer flags and the wait-time sheet, lays out the input
     * area for the input state, adds up the bottom padding, handles the keyboard and inline form,
     * and then runs the transition checks against the old state before storing the new one.
     */
    override fun newState(state: UIState) {
        ASAPPLog.d(TAG, "(newState) $state")
        // For example, with a base of 16 px, QuickRepliesAndComposer with a 120 px reply row and a
        // 56 px composer gives 16 + 120 + 56 = 192 px.
        var paddingHeight = messagesViewLastMessagePadding
        var shouldAnimate = state.canAnimate

        // Stopped first so an inset timer from an earlier state cannot dispatch
        // DidWaitInInsetState into a later state.
        insetStateDebouncer.stop()

        binding.composerView.canUpload = state.conversationState.canUpload
        binding.composerView.canDisplayUploadIcon = state.chatState.canDisplayUploadIcon
        binding.composerView.sdkSettings = settingsManager.sdkSettings
        binding.ewtSheet.update(state.ewtState)

        // Every InputState has a branch. Each branch chooses which views are shown or faded, adds
        // their heights to paddingHeight, and some override shouldAnimate.
        when (state.inputState) {
            InputState.Empty -> {
                binding.quickRepliesView.visibility = View.INVISIBLE
                binding.composerView.visibility = View.GONE
            }

            // The reply row alone never animates its padding, whatever canAnimate says.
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
            // Only the new-question button remains, and the padding change is always animated.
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

                // TemporaryInset reserves the new-question height, and TemporaryQRInset reserves
                // both rows. After 3500 ms DidWaitInInsetState is dispatched unless a new state
                // stops the timer first.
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
                    handleNewStateError(it)
                })
            }
            InputState.InsetAndNewQuestion -> {
                // This local name hides the property but reads the previous input state, because
                // the currentState property is replaced only further down.
                val currentState = currentState.inputState
                binding.quickRepliesView.setNewQuestionButtonVisibility(View.VISIBLE, currentState == InputState.QuickReplies)
                binding.quickRepliesView.fadeOutQuickReplies()
                binding.composerView.visibility = View.GONE
                paddingHeight += binding.quickRepliesView.quickReplyHeight + binding.quickRepliesView.newQuestionHeight
            }

            // The three composer states share their layout. Suggestions are shown only in
            // ComposerFocusedAndSuggestions when there are any; every other case hides the
            // container.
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
        }

        // The keyboard is changed only when the state asks for it. Focus is requested first, when
        // there is an input, so that showKeyboard has a field to target.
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

        // A state that forbids inline forms hides any open one without dispatching a dismissal.
        if (!state.inlineFormState.canDisplay) {
            binding.messagesView.hideInlineForm()
        }

        // This padding needs to be attached to the messages view
        updateChatBottomPadding(paddingHeight, shouldAnimate)

        // The persistent notification is updated only after events have loaded.
        if (state.chatState.hasLoadedEvents) {
            persistentNotificationManager.updatePersistentNotification(state.conversationState)
        }

        // We need to calculate these to determine what we should do in the following block
        val previousConvoState = currentState.conversationState
        // Computed before currentState is replaced; the comparisons below would see identical
        // values otherwise.
        val keyboardStateChanged = currentState.keyboardState.isVisible != state.keyboardState.isVisible
        currentState = state

        // Only scroll to bottom when keyboard visibility is changed
        if (keyboardStateChanged && binding.messagesView.isNearOrAtBottom()) {
            binding.messagesView.scrollToBottomItem(true)
        }

        // A changed conversation state rebuilds the options menu so the end-chat item follows
        // canEndChat. Entering SRS from another state also clears pending messages and schedules
        // the accessibility announcement.
        if (previousConvoState != state.conversationState) {
            invalidateOptionsMenu()

            // When transitioning to SRS, clear pending messages and announce the end of the chat
            if (previousConvoState != ConversationState.SRS && state.conversationState == ConversationState.SRS) {
                pendingMessagesStore.clearAll()
                triggerEndChatCardAnnouncements()
            }
        }

        // Sheets for ending the chat or leaving the wait are dismissed as soon as ending the chat
        // is no longer allowed.
        val dialog = getConfirmationDialogFragmentForTag(TAG_END_CHAT_BOTTOM_SHEET_DIALOG)
        if (!state.conversationState.canEndChat && dialog != null) {
            dialog.dismiss()
        }
        if (!state.conversationState.canEndChat) {
            getConfirmationDialogFragmentForTag(TAG_LEAVE_EWT_BOTTOM_SHEET_DIALOG)?.dismiss()
        }

        updateDebugViewIfNeeded()
    }

    @Deprecated("Use handleLoginResult instead")
    override fun onActivityResult(
        request: Int,
        result: Int,
        data: Intent?,
    ) {
        if (!chatRepository.isConnected) {
            useLongConnectionFeedbackDelay = true
        }
        // Only request code 5112 goes to handleLoginResult; every other request goes to the
        // superclass.
        if (request == 5112) {
            handleLoginResult(result)
        } else {
            @Suppress("DEPRECATION")
            super.onActivityResult(request, result, data)
        }
    }

    /**
     * Injection, the binding and initialSetup happen only when ASAPP is initialized. Otherwise the
     * activity returns with binding and the injected fields unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!ASAPP.isInitialized) return
        ASAPP.graph().inject(this)
        binding = AsappActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialSetup()

        // Cached events are cleared before chat entry is triggered, so the list is filled again
        // from a fresh entry and history fetch.
        chatRepository.clearCachedEvents()

        chatRepository.triggerEnterChatDataIfNeeded()
        // The launcher is registered here because registerForActivityResult must be called before
        // the activity is started.
        imageActivityResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                // A missing connection at this point switches on the longer connection feedback
                // delay before any attachment is sent. Result codes other than OK and CANCELED are
                // ignored and leave the pending URI untouched.
                if (!chatRepository.isConnected) {
                    useLongConnectionFeedbackDelay = true
                }
                if (result.resultCode == RESULT_OK) {
                    sendFileAttachment(result.data?.data, result.data?.action)
                } else if (result.resultCode == RESULT_CANCELED) {
                    ASAPPLog.w(TAG, "get image canceled")
                    pendingMediaFileUri = null
                }
            }
    }

    /**
     * The end-chat item is visible only when the current conversation state allows ending the
     * chat. newState calls invalidateOptionsMenu when that state changes.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.asapp_menu_chat, menu)
        menu.findItem(R.id.action_end_chat).isVisible =
            currentState.conversationState.canEndChat
        closeOptionsMenu()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The cache and pending messages are shared, so they are cleared only when no other chat
     * activity remains. The upload is canceled in every case where injection took place.
     */
    override fun onDestroy() {
        if (ASAPP.isInitialized && wasDaggerInjected) {
            insetStateDebouncer.stop()

            if (!activityLifecycleTracker.hasManyChatActivities) {
                // there is not another instance of ASAPPChatActivity, we can clear cache
                chatRepository.clearCachedEvents()

                pendingMessagesStore.clearAll()
            }

            fileUploader.cancel()
        }

        super.onDestroy()
    }

    /**
     * A new intent to the running activity may come from the persistent notification, so it is
     * checked and counted here as well.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        reportIfFromPersistentNotification(intent)
    }

    /**
     * Home finishes the activity. End chat asks for confirmation through a sheet that
     * EndChatDialogListener answers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home ->
                {
                    finish()
                    true
                }
            R.id.action_end_chat ->
                {
                    showConfirmationBottomSheetDialog(
                        BottomSheetConfirmationDialogFragment.Data.newInstanceFromStringResources(
                            this,
                            R.string.asapp_end_chat_title,
                            R.string.asapp_end_chat_body,
                            R.string.asapp_end_chat_confirm_button,
                            R.string.asapp_end_chat_cancel_button,
                        ),
                        endChatDialogListener,
                        TAG_END_CHAT_BOTTOM_SHEET_DIALOG,
                    )
                    true
                }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The keyboard is hidden only when the activity is finishing, not for a temporary pause.
     */
    override fun onPause() {
        if (isFinishing) {
            hideKeyboard()
        }
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        binding.composerView.onRequestPermissionResult(requestCode, grantResults)
    }

    /**
     * Restores the camera file URI so a capture result that arrives after recreation can still be
     * sent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        @Suppress("DEPRECATION")
        pendingMediaFileUri = savedInstanceState.getParcelable(EXTRA_CAMERA_IMAGE_FILE_URI)
    }

    override fun onResume() {
        super.onResume()

        // Shows a continue-flow event that arrived before the activity resumed.
        continueFlowEventOnResume?.let { showContinueFlowEvent(it) }
    }

    /**
     * Saves the camera file URI, which may be null, for onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_CAMERA_IMAGE_FILE_URI, pendingMediaFileUri)
    }

    override fun onStart() {
        super.onStart()
        // Stops here when onCreate skipped injection, because every later step uses injected
        // fields.
        if (!ASAPP.isInitialized || !wasDaggerInjected) return

        reportIfFromPersistentNotification(intent)

        chatRepository.addConnectionStatusObserver(connectionStatusObserver)

        // Each start uses the longer feedback delay, so short reconnects right after returning do
        // not show a banner.
        useLongConnectionFeedbackDelay = true

        // Done on start so restored sheets have their listeners before the user can answer them.
        resetConfirmationDialogListenerIfAny()
        updateLoadingScreenStateIfNeeded()

        // Repository events, wait-time updates and the chat-started call run on visibleScope;
        // nothing is launched while it is null.
        visibleScope?.launchOrErr(TAG, "chatRepository.mutableSharedFlow") {
            chatRepository.mutableSharedFlow.collect(OnStartEventCollector(this@ASAPPChatActivity))
        }

        visibleScope?.launchOrErr(TAG, "ewtPresenter.flow") {
            ewtPresenter.flow.collectOnce(TAG) { onEwtResponseReceived(it) }
        }

        visibleScope?.launchOrErr(TAG, "chatRepository.onChatStarted") {
            chatRepository.onChatStarted()
        }
    }

    /**
     * The observer is removed only when onStart could have added it, using the same initialization
     * and injection check.
     */
    override fun onStop() {
        if (ASAPP.isInitialized && wasDaggerInjected) {
            chatRepository.removeConnectionStatusObserver(connectionStatusObserver)
        }

        super.onStop()
    }

    /**
     * Shows BAD_FLOW and restores the SRS buttons so the user can pick an option again after a
     * form that could not be used.
     */
    fun recoverFromBadInlineForm() {
        binding.feedbackBanner.setFeedback(FeedbackData.BAD_FLOW)
        binding.messagesView.recoverSrsButtons()
    }

    internal fun accessibilityFocusMessagesView() {
        binding.messagesView.setAccessibilityFocus()
    }

    /**
     * Scrolls with the first argument false; immediately is passed through unchanged.
     */
    internal fun scrollMessagesToBottom(immediately: Boolean = false) {
        binding.messagesView.scrollToBottomItem(false, immediately)
    }

    // Posted to move accessibility focus onto the messages once the end-chat card is shown.
    private fun announceEndChatCard() {
        binding.messagesView.setAccessibilityFocus()
    }

    internal fun updateDebugViewIfNeeded(authEvent: AuthManagerManagerEvent? = null) = Unit

    // Animator update listener that applies the animated bottom padding to the messages view.
    private fun updateChatBottomPadding(messagesView: ASAPPChatMessagesView, animator: ValueAnimator) {
        val top = messagesView.paddingTop
        val bottom = animator.animatedValue as Int
        val left = 0
        val right = 0

        messagesView.setPadding(left, top, right, bottom)
    }

    /**
     * Shared by composer send errors and MessageTooLargeToSendError; only the latter also
     * dispatches MessageSendFailed.
     */
    private fun onMessageTooLongFeedback() {
        binding.feedbackBanner.setFeedback(FeedbackData.TOO_LONG)
    }

    /**
     * Wait-time data goes straight to the Store; newState passes ewtState to the sheet.
     */
    internal fun onEwtResponseReceived(ewtData: EwtData) {
        store.dispatch(EwtUpdate(ewtData))
    }

    /**
     * Sends the analytics event on IO with the metadata of the last reply in the list, which may
     * be null, and the button text.
     */
    internal fun reportEventWithLastMessage(name: AnalyticsEventName, buttonText: String?) {
        lifecycleScope.launchOrErr(TAG, "reportEventWithLastMessage", Dispatchers.IO) {
            val metadata = binding.messagesView.lastReplyMessage?.metadata
            analyticsRequestManager.sendEventWithLastMessage(name, metadata, buttonText)
        }
    }

    /**
     * The dialog tags identify the confirmation sheets that resetConfirmationDialogListenerIfAny
     * and newState look up.
     */
    companion object {
        internal const val TAG = "ASAPPChatActivity"
        const val ANIMATION_DURATION_MS = 300L
        private const val EXTRA_CAMERA_IMAGE_FILE_URI = "camera_image_file_uri"

        private const val TAG_END_CHAT_BOTTOM_SHEET_DIALOG = "endChatBottomSheetDialog"
        private const val TAG_RESTART_CONFIRMATION_BOTTOM_SHEET_DIALOG = "restartConfirmationBottomSheetDialog"
        private const val TAG_CONTINUE_FLOW_BOTTOM_SHEET_DIALOG = "continueFlowBottomSheetDialog"
        private const val TAG_LEAVE_EWT_BOTTOM_SHEET_DIALOG = "leaveEwtBottomSheetDialog"

        private const val EXTRA_FROM_PERSISTENT_NOTIF = "from_persistent_notification"

        /**
         * The persistent-notification extra is added only when the flag is true;
         * reportIfFromPersistentNotification treats a missing extra as false.
         */
        fun newIntent(context: Context, fromPersistentNotification: Boolean): Intent {
            return Intent(context, ASAPPChatActivity::class.java).apply {
                if (fromPersistentNotification) {
                    putExtra(EXTRA_FROM_PERSISTENT_NOTIF, true)
                }
            }
        }
    }
}
