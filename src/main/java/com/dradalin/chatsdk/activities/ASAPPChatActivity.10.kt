package com.dradalin.chatsdk.activities

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dradalin.chatsdk.components.ComponentViewFactory
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.push.PersistentNotificationManager
import com.dradalin.chatsdk.repository.AuthProxy
import com.dradalin.chatsdk.repository.EwtPresenter
import com.dradalin.chatsdk.repository.FileUploader
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.event.AuthManagerManagerEvent
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.requestmanager.AnalyticsEventName
import com.dradalin.chatsdk.state.ConversationState
import com.dradalin.chatsdk.state.EwtData
import com.dradalin.chatsdk.state.EwtUpdate
import com.dradalin.chatsdk.state.Store
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.launchOrErr
import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView
import com.dradalin.chatsdk.views.chat.FeedbackData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

class ASAPPChatActivity : BaseASAPPActivity(), StoreSubscriber {
    private lateinit var binding: AsappActivityChatBinding

    @Inject
    lateinit var store: Store

    @Inject
    lateinit var conversationStateFlow: MutableStateFlow<ConversationState>

    @Inject
    lateinit var fileUploader: FileUploader

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var persistentNotificationManager: PersistentNotificationManager

    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var ewtPresenter: EwtPresenter

    @Inject
    lateinit var authProxy: AuthProxy

    @Inject
    lateinit var activityLifecycleTracker: ActivityLifecycleTracker

    private fun scrollMessagesToBottom(immediately: Boolean = false) {
        binding.messagesView.scrollToBottomItem(false, immediately)
    }

    // Posted to move accessibility focus onto the messages once the end-chat card is shown.
    private fun announceEndChatCard() {
        binding.messagesView.setAccessibilityFocus()
    }

    // Click handler that closes the composer's autocomplete suggestions.
    private fun initialSetup(view: View) =
        binding.composerView.hideAutocompleteContainer()

    private fun updateDebugViewIfNeeded(authEvent: AuthManagerManagerEvent? = null) = Unit

    // Animator update listener that applies the animated bottom padding to the messages view.
    private fun updateChatBottomPadding(messagesView: ASAPPChatMessagesView, animator: ValueAnimator) {
        val top = messagesView.paddingTop
        // The animator must produce Int values, as from ValueAnimator.ofInt; any other value type
        // makes this cast throw on every frame.
        val bottom = animator.animatedValue as Int
        // Left and right padding are forced to zero, replacing any horizontal padding the view
        // had, while the top padding is kept as is.
        val left = 0
        val right = 0

        messagesView.setPadding(left, top, right, bottom)
    }

    private fun onMessageTooLongFeedback() {
        binding.feedbackBanner.setFeedback(FeedbackData.TOO_LONG)
    }

    private fun onEwtResponseReceived(ewtData: EwtData) {
        store.dispatch(EwtUpdate(ewtData))
    }

    private fun reportEventWithLastMessage(name: AnalyticsEventName, buttonText: String?) {
        // Runs on the IO dispatcher so the analytics call stays off the main thread; launchOrErr
        // is given TAG and the method name to label any failure.
        lifecycleScope.launchOrErr(TAG, "reportEventWithLastMessage", Dispatchers.IO) {
            // Null when there is no last reply message; the event is still sent with null
            // metadata.
            val metadata = binding.messagesView.lastReplyMessage?.metadata
            analyticsRequestManager.sendEventWithLastMessage(name, metadata, buttonText)
        }
    }

    companion object {
        private val TAG = ASAPPChatActivity::class.java.simpleName

        fun newIntent(context: Context, fromPersistentNotification: Boolean): Intent {
            val intent = Intent(context, ASAPPChatActivity::class.java)
            // The extra is only added when true, so intents not opened from the persistent
            // notification carry no such key at all.
            if (fromPersistentNotification) {
                intent.putExtra(
                    "from_persistent_notification",
                    true
                )
            }
            return intent
        }
    }
}
