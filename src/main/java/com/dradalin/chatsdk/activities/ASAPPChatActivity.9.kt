package com.dradalin.chatsdk.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.models.ContinueFlowEvent
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.Throttler
import com.dradalin.chatsdk.utils.hideKeyboard
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.utils.showConfirmationBottomSheetDialog
import com.dradalin.chatsdk.views.chat.FeedbackData

class ASAPPChatActivity : BaseASAPPActivity(), StoreSubscriber {
    internal lateinit var binding: AsappActivityChatBinding

    private var continueFlowEventOnResume: ContinueFlowEvent? = null
    private lateinit var imageActivityResult: ActivityResultLauncher<Intent>
    private var pendingMediaFileUri: Uri? = null
    private var useLongConnectionFeedbackDelay = false

    private var currentState: UIState = UIState.default

    private val continueFlowThrottler: Throttler by lazy { Throttler() }

    private val messagesViewLastMessagePadding: Int by lazy {
        createMessagesViewLastMessagePadding()
    }

    private val insetStateDebouncer: Debouncer = createInsetStateDebouncer()

    private val connectionStatusObserver = createConnectionStatusObserver()

    private val continueFlowDialogListener:
        BottomSheetConfirmationDialogFragment.Listener
        by
        lazy {
            createContinueFlowDialogListener()
        }

    private val showNewQuestionDialogListener:
        BottomSheetConfirmationDialogFragment.Listener
        by
        lazy {
            createShowNewQuestionDialogListener()
        }

    private val endChatDialogListener: BottomSheetConfirmationDialogFragment.Listener by lazy {
        createEndChatDialogListener()
    }

    private val leaveEwtDialogListener: BottomSheetConfirmationDialogFragment.Listener by lazy {
        createLeaveEwtDialogListener()
    }

    private fun handleContinueFlowEvent(continueFlowEvent: ContinueFlowEvent) {
        continueFlowThrottler.post { showContinueFlowEvent(continueFlowEvent) }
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
        if (request == 5112) {
            handleLoginResult(result)
        } else {
            super.onActivityResult(request, result, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the SDK is not initialized, onCreate returns before injection and before binding or
        // the result launcher are set up, so onStop and onDestroy check ASAPP.isInitialized and
        // wasDaggerInjected before touching injected members.
        if (!ASAPP.isInitialized) return
        ASAPP.graph().inject(this)
        binding = AsappActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialSetup()

        // Stale cached events are dropped before enter-chat data is triggered for the new screen.
        chatRepository.clearCachedEvents()

        chatRepository.triggerEnterChatDataIfNeeded()
        // AndroidX requires registerForActivityResult before the activity is started, which is why
        // the launcher is registered here in onCreate.
        imageActivityResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    // pendingMediaFileUri is passed alongside the result data, so the Uri has to
                    // survive recreation while the other activity is in front.
                    binding.composerView.onImageActivityResult(result.data, pendingMediaFileUri)
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.asapp_menu_chat, menu)
        // Visibility of the end-chat item reflects currentState at the moment the menu is
        // inflated.
        menu.findItem(R.id.action_end_chat).isVisible =
            currentState.conversationState.canEndChat
        closeOptionsMenu()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        if (ASAPP.isInitialized && wasDaggerInjected) {
            insetStateDebouncer.stop()

            // Cached events and pending messages are shared, so they are cleared only when no
            // other chat activity still uses them.
            if (!activityLifecycleTracker.hasManyChatActivities) {
                // there is not another instance of ASAPPChatActivity, we can clear cache
                chatRepository.clearCachedEvents()

                pendingMessagesStore.clearAll()
            }

            // Uploads are cancelled whenever an initialized, injected instance is destroyed, even
            // if another chat activity remains.
            fileUploader.cancel()
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        reportIfFromPersistentNotification(intent)
    }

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
                        "endChatBottomSheetDialog",
                    )
                    true
                }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        // The keyboard is hidden only when the activity is finishing, not on an ordinary pause.
        if (isFinishing) {
            hideKeyboard()
        }
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        binding.composerView.onRequestPermissionResult(requestCode, grantResults)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        pendingMediaFileUri = savedInstanceState.getParcelable("camera_image_file_uri")
    }

    override fun onResume() {
        super.onResume()

        // A stored continue-flow event is shown again on every resume for as long as the field is
        // non-null.
        continueFlowEventOnResume?.let { showContinueFlowEvent(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read in onRestoreInstanceState, or the pending Uri is lost
        // after recreation.
        outState.putParcelable("camera_image_file_uri", pendingMediaFileUri)
    }

    override fun onStart() {
        super.onStart()

        reportIfFromPersistentNotification(intent)

        // This observer is added on every start and removed in onStop, so each start and stop pair
        // leaves at most one registration.
        chatRepository.addConnectionStatusObserver(connectionStatusObserver)

        // Every start sets the long delay regardless of connection state; onActivityResult sets it
        // only when disconnected.
        useLongConnectionFeedbackDelay = true

        resetConfirmationDialogListenerIfAny()
        updateLoadingScreenStateIfNeeded()

        // visibleScope may be null, in which case none of these collectors are launched for this
        // start.
        visibleScope?.launchOrErr(TAG, "chatRepository.mutableSharedFlow") {
            chatRepository.mutableSharedFlow.collect(chatSharedFlowCollector())
        }

        visibleScope?.launchOrErr(TAG, "ewtPresenter.flow") {
            ewtPresenter.flow.collectOnce(TAG, ewtDataCollector)
        }

        visibleScope?.launchOrErr(TAG, "chatRepository.onChatStarted") {
            chatRepository.onChatStarted()
        }
    }

    override fun onStop() {
        if (ASAPP.isInitialized && wasDaggerInjected) {
            chatRepository.removeConnectionStatusObserver(connectionStatusObserver)
        }

        super.onStop()
    }

    fun recoverFromBadInlineForm() {
        binding.feedbackBanner.setFeedback(FeedbackData.BAD_FLOW)
        binding.messagesView.recoverSrsButtons()
    }

    internal fun accessibilityFocusMessagesView() {
        binding.messagesView.setAccessibilityFocus()
    }

    companion object {
        internal val TAG = ASAPPChatActivity::class.java.simpleName
    }
}
