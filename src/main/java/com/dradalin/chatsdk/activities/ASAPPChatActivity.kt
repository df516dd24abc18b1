package com.dradalin.chatsdk.activities

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.dradalin.chatsdk.chatmessages.ChatMessagePaginator
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.models.ContinueFlowEvent
import com.dradalin.chatsdk.push.PersistentNotificationManager
import com.dradalin.chatsdk.repository.AuthProxy
import com.dradalin.chatsdk.repository.EwtPresenter
import com.dradalin.chatsdk.repository.FileUploader
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.Store
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.Debouncer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class ASAPPChatActivity :
    BaseASAPPActivity(),
    StoreSubscriber {
    lateinit var binding: AsappActivityChatBinding

    /**
     * Injected fields are lateinit: reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var conversationStateFlow: MutableStateFlow<ConversationState>

    @Inject
    lateinit var ewtPresenter: EwtPresenter

    @Inject
    lateinit var store: Store

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var activityLifecycleTracker: ActivityLifecycleTracker

    @Inject
    lateinit var persistentNotificationManager: PersistentNotificationManager

    @Inject
    lateinit var fileUploader: FileUploader

    @Inject
    lateinit var authProxy: AuthProxy

    /**
     * Starts at the default state until the first state arrives from the store.
     */
    private var currentState: UIState = UIState.default

    /**
     * Built on first use, so the throttler is never created unless a continue-flow event is
     * handled.
     */
    private val continueFlowThrottler by lazy {
        MonotonicFrameThrottler(THROTTLE_CONTINUE_FLOW_MS, MonotonicFrameThrottler.Type.DOWN)
    }

    private var continueFlowEventOnResume: ContinueFlowEvent? = null

    private lateinit var imageActivityResult: ActivityResultLauncher<Intent>

    /**
     * A Lazy holding Unit has no value worth reading; accessing it only runs its initializer,
     * once, on first access.
     */
    private lateinit var messagesViewLastMessagePadding: Lazy<Unit>
    private var chatBottomPaddingAnimator: ValueAnimator? = null

    private lateinit var chatMessagePaginator: ChatMessagePaginator

    private var pendingMediaFileUri: Uri? = null

    private lateinit var insetStateDebouncer: Debouncer
    private var useLongConnectionFeedbackDelay = false
    private lateinit var feedbackConnectionDebouncer: Debouncer

    private lateinit var chatMessagesViewListener: ChatMessagesViewListener
    private lateinit var quickRepliesListener: QuickRepliesListener
    private lateinit var chatComposerViewListener: ChatComposerViewListener

    private lateinit var connectionStatusObserver: ConnectionStatusObserver
    /**
     * Same Lazy<Unit> pattern: each listener is set up on the first access, and later accesses do
     * nothing.
     */
    private lateinit var continueFlowDialogListener: Lazy<Unit>
    private lateinit var showNewQuestionDialogListener: Lazy<Unit>
    private lateinit var endChatDialogListener: Lazy<Unit>
    private lateinit var leaveEwtDialogListener: Lazy<Unit>

    private var alreadyReportedOpenChatFailure = false

    companion object {
        internal const val TAG = "ASAPPChatActivity"
        const val ANIMATION_DURATION_MS = 300L
        private const val EXTRA_CAMERA_IMAGE_FILE_URI = "camera_image_file_uri"

        private const val TAG_END_CHAT_BOTTOM_SHEET_DIALOG = "endChatBottomSheetDialog"
        private const val TAG_RESTART_CONFIRMATION_BOTTOM_SHEET_DIALOG = "restartConfirmationBottomSheetDialog"
        private const val TAG_CONTINUE_FLOW_BOTTOM_SHEET_DIALOG = "continueFlowBottomSheetDialog"

        /**
         * Window in milliseconds for the continue-flow throttler.
         */
        private const val THROTTLE_CONTINUE_FLOW_MS = 100L

        private const val EXTRA_FROM_PERSISTENT_NOTIF = "from_persistent_notification"

        /**
         * Builds the intent that opens this screen, marking it when the launch comes from the
         * persistent notification.
         */
        fun newIntent(context: Context, fromPersistentNotification: Boolean): Intent {
            return Intent(context, ASAPPChatActivity::class.java).apply {
                // The extra is added only when true, so an ordinary launch carries no such key at
                // all.
                if (fromPersistentNotification) {
                    putExtra(EXTRA_FROM_PERSISTENT_NOTIF, true)
                }
            }
        }
    }
}
