package com.dradalin.chatsdk.activities

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatPendingMessage
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.repository.event.FileUploaderEvent
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.storage.NewPendingMessageEvent
import com.dradalin.chatsdk.repository.storage.PendingMessage
import com.dradalin.chatsdk.repository.storage.PendingMessageConfirmedEvent
import com.dradalin.chatsdk.repository.storage.PendingMessageRemovedEvent
import com.dradalin.chatsdk.repository.storage.PendingMessageStoreEvent
import com.dradalin.chatsdk.repository.storage.PendingMessageUpdateEvent
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.ASAPPMediaUtil
import com.dradalin.chatsdk.utils.getConfirmationDialogFragmentForTag
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.views.chat.FeedbackData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ASAPPChatActivity :
    BaseASAPPActivity(),
    StoreSubscriber {

    companion object {
        private val TAG = ASAPPChatActivity::class.java.simpleName
    }

    private lateinit var binding: AsappActivityChatBinding

    private var pendingMediaFileUri: Uri? = null
    private var currentState: UIState = UIState.default

    private fun onFeedbackBannerClick(feedbackData: FeedbackData?) {
        when (feedbackData) {
            null -> ASAPPLog.e(TAG, "Click on an empty banner")
            // Clicks while a new question is loading are ignored.
            FeedbackData.NEW_QUESTION_LOADING -> {
            }
            else -> {
                // A retry is only requested while not connected; clicks in other states do
                // nothing.
                when (chatRepository.connectionStatus) {
                    SocketConnectionStatus.CONNECTING, SocketConnectionStatus.DISCONNECTED ->
                        chatRepository.retryConnection()
                    else -> {
                    }
                }
            }
        }
    }

    internal fun onFileUploaderEventReceived(event: FileUploaderEvent) {
        // The attachment file is cleaned up whether or not the upload failed.
        cleanupAttachmentFile(event.fileData?.filePath)
        if (event.hasError) {
            displayFileUploadError(event.fileData?.mimeType)
        }
    }

    internal fun onPendingMessageStoreEventReceived(event: PendingMessageStoreEvent) {
        ASAPPLog.d(TAG, "(onPendingMessageStoreEventReceived) $event")

        // Event types other than these four are ignored.
        if (event is NewPendingMessageEvent) {
            val message = ASAPPChatPendingMessage(event.pendingMessage)
            val isLiveChat = currentState.conversationState == ConversationState.LIVE_CHAT
            binding.messagesView.addNewMessage(message, isLiveChat)
        } else if (event is PendingMessageUpdateEvent) {
            val message = ASAPPChatPendingMessage(event.pendingMessage)
            // In SRS mode a failed pending message is dropped from the list instead of being shown
            // as failed.
            if (event.pendingMessage.status == PendingMessage.Status.FAILED &&
                currentState.conversationState == ConversationState.SRS
            ) {
                binding.messagesView.removePendingMessage(message)
            } else {
                // Prefers the repository's message with the same uiMessageId, so the view gets the
                // stored copy when one exists; otherwise the wrapped pending message is used.
                val newMessage = chatRepository.messages.firstOrNull {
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
            // Same lookup as for updates: the confirmed message is taken from the repository when
            // present.
            val newMessage = chatRepository.messages.firstOrNull {
                it.uiMessageId == message.uiMessageId
            } ?: message
            binding.messagesView.confirmPendingMessage(newMessage)
        }
    }

    private fun openImage(imageUri: Uri?) {
        val imageViewerIntent = Intent(this, ASAPPImageViewerActivity::class.java).apply {
            data = imageUri
        }
        startActivity(imageViewerIntent)
        overridePendingTransition(R.anim.asapp_animation_fade_in, R.anim.asapp_animation_fade_out)
    }

    private fun refreshMessagesAndPerformLoginAction() {
        visibleScope?.launchOrErr(TAG, "refreshMessagesAndPerformLoginAction") {
            chatRepository.clearCachedEvents()
            chatRepository.fetchEventHistory()
        }
        // Runs right away without waiting for the history refresh; if visibleScope is null the
        // refresh is skipped but this still runs.
        performLoginAction()
    }

    private fun reportIfFromPersistentNotification(intent: Intent) {
        if (intent.getBooleanExtra("from_persistent_notification", false)) {
            ASAPPLog.d(
                TAG,
                "(reportIfFromPersistentNotification) open from persistent notification"
            )
            customerMetricsManager.count(CountEvent.CHAT_OPEN_FROM_PERSISTENT_NOTIF)
            // Removing the extra means a later call with the same intent does not count the metric
            // again.
            intent.removeExtra("from_persistent_notification")
        }
    }

    /**
     * Dialogs found by tag are given this activity's current listeners; tags with no fragment are
     * skipped.
     */
    private fun resetConfirmationDialogListenerIfAny() {
        getConfirmationDialogFragmentForTag("restartConfirmationBottomSheetDialog")
            ?.apply {
                listener = showNewQuestionDialogListener
            }
        getConfirmationDialogFragmentForTag("continueFlowBottomSheetDialog")
            ?.apply {
                listener = continueFlowDialogListener
            }
        getConfirmationDialogFragmentForTag("endChatBottomSheetDialog")
            ?.apply {
                listener = endChatDialogListener
            }
    }

    private fun sendFileAttachment(galleryFileUri: Uri?, intentAction: String?) {
        // Camera captures, and missing gallery results, use the pending media file
        val galleryOrCameraFileUri =
            if (galleryFileUri == null || intentAction == MediaStore.ACTION_IMAGE_CAPTURE) {
                pendingMediaFileUri
            } else {
                galleryFileUri
            }

        // Neither a gallery result nor a pending camera file exists, so there is nothing to
        // upload.
        if (galleryOrCameraFileUri == null) {
            displayFileUploadError("unknown")
            return
        }

        val mimeType = ASAPPMediaUtil.getMimeType(galleryOrCameraFileUri, this)

        // Steps run in order: build the upload data, persist it on IO, then notify on Main; any
        // failure cleans up the file and reports the error by mime type.
        lifecycleScope.launchOrErr(lifecycleScope.coroutineContext, {
            val fileData = withContext(Dispatchers.Default) {
                uploadFileData(galleryOrCameraFileUri, mimeType, this@ASAPPChatActivity)
            }
            withContext(Dispatchers.IO) {
                saveUploadFileData(fileData)
            }
            withContext(Dispatchers.Main) {
                notifyFileAttachmentSent()
            }
        }, onError = {
            ASAPPLog.w(TAG, "Error setting up UploadFileData: $it")
            cleanupAttachmentFile(galleryOrCameraFileUri)
            displayFileUploadError(mimeType)
        })
    }
}
