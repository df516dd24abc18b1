package com.dradalin.chatsdk.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.databinding.AsappActivityChatBinding
import com.dradalin.chatsdk.fragments.BottomSheetConfirmationDialogFragment
import com.dradalin.chatsdk.models.ContinueFlowEvent
import com.dradalin.chatsdk.srs.SRSComponentData
import com.dradalin.chatsdk.state.StoreSubscriber
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.isDialogFragmentVisible
import com.dradalin.chatsdk.utils.showConfirmationBottomSheetDialog
import org.json.JSONObject

class ASAPPChatActivity : BaseASAPPActivity(), StoreSubscriber {

    companion object {
        private val TAG: String = ASAPPChatActivity::class.java.simpleName
    }

    private lateinit var binding: AsappActivityChatBinding
    private var currentState = UIState.default
    private var useLongConnectionFeedbackDelay = false

    private lateinit var feedbackConnectionDebouncer: Debouncer
    private var chatBottomPaddingAnimator: ValueAnimator? = null
    private var continueFlowEventOnResume: ContinueFlowEvent? = null

    private fun showContinueFlowEvent(continueFlowEvent: ContinueFlowEvent?) {
        // Cleared before the visibility check, so a pending event is dropped even when a dialog is
        // already showing and is not replayed on resume.
        continueFlowEventOnResume = null
        // The same tag is passed when showing, so this prevents stacking a second continue-flow
        // sheet.
        if (isDialogFragmentVisible("continueFlowBottomSheetDialog")) return

        if (continueFlowEvent != null) {
            showConfirmationBottomSheetDialog(
                BottomSheetConfirmationDialogFragment.Data(
                    continueFlowEvent.title,
                    continueFlowEvent.text,
                    continueFlowEvent.continueText,
                    continueFlowEvent.abandonText
                ),
                getContinueFlowDialogListener(),
                "continueFlowBottomSheetDialog"
            )
        }
    }

    private fun triggerActionIfNeeded(message: ASAPPChatMessage) {
        // Only the first action button of a reply is tapped; other buttons are ignored.
        if (message.isReply && message.hasMessageButtons) {
            message.messageButtons
                .firstOrNull { it.isActionButton() }
                ?.let {
                    handleButtonTap(it)
                }
        }
    }

    private fun triggerConnectionFeedbackTimer() {
        // The longer delay applies once a login result arrived while disconnected; nothing here
        // resets it.
        val timerForMills = if (useLongConnectionFeedbackDelay) 3500L else 1000L
        ASAPPLog.d(
            TAG, "(triggerConnectionFeedbackTimer) " +
                    "Triggering for $timerForMills ms"
        )
        feedbackConnectionDebouncer.debounce(
            timerForMills,
            { displayFeedback() },
            { }
        )
    }

    private fun triggerEndChatCardAnnouncements() {
        if (AccessibilityUtil.isAccessibilityEnabled(this@ASAPPChatActivity)) {
            // Validity is checked when the delayed block runs, so it uses the state 2000 ms later,
            // not the state at scheduling.
            binding.messagesView.postDelayed({
                if (TextMessageAnnouncement.isValid(issueManagementOnFinished)) {
                    AccessibilityUtil.announceLabel(
                        binding.messagesView.context,
                        issueManagementOnFinished.feedbackForm!!.feedbackTitle + " " +
                                issueManagementOnFinished.feedbackForm.feedbackButtonsHeader
                    )
                }
            }, 2000)
        }
    }

    private fun updateChatBottomPadding(desiredPadding: Int, animated: Boolean) {
        ASAPPLog.d(
            TAG, "(updateChatBottomPadding) " +
                    "${binding.messagesView.paddingBottom} -> $desiredPadding (animated=$animated)"
        )

        if (binding.messagesView.paddingBottom == desiredPadding) {
            ASAPPLog.d(TAG, "(updateChatBottomPadding) already set, doing nothing.")
            return
        }
        // Listeners are removed first so the superseded animator's requestLayout does not fire;
        // end() still runs its update listener, jumping padding to the old target.
        chatBottomPaddingAnimator?.run {
            removeAllListeners()
            end()
            cancel()
        }

        if (animated) {
            val recyclerView = binding.messagesView
            // Scrolling is stopped before the padding animation starts.
            if (recyclerView.isScrolling()) {
                recyclerView.stopScroll()
            }

            chatBottomPaddingAnimator = ValueAnimator.ofInt(
                recyclerView.paddingBottom, desiredPadding
            ).apply {
                addUpdateListener { animator ->
                    recyclerView.setPadding(0, recyclerView.paddingTop, 0, animator.animatedValue as Int)
                }
                startDelay = 50L
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Forces a final layout pass once the padding settles.
                        recyclerView.requestLayout()
                    }
                })
                start()
            }
        } else {
            binding.messagesView.setPadding(
                0,
                binding.messagesView.paddingTop,
                0,
                desiredPadding
            )
        }
    }

    private fun updateLoadingScreenStateIfNeeded() {
        if (currentState.chatState.hasEnteredChat) {
            if (binding.fullScreenLoadingView.visibility == View.VISIBLE) {
                binding.fullScreenLoadingView.fadeOut()
            }
        }
    }

    fun displayInlineForm(jsonObject: JSONObject) {
        if (currentState.inlineFormState.canDisplay) {
            // Invalid JSON returns silently without a warning.
            val componentData = SRSComponentData.fromJSON(jsonObject) ?: return
            binding.messagesView.showInlineForm(componentData)
        } else {
            ASAPPLog.w(TAG, "(displayInlineForm) trying to open inline form on invalid state")
        }
    }

    override fun handleLoginResult(resultCode: Int) {
        // Set before the result is checked, so any result code while disconnected switches to the
        // longer delay.
        if (!chatRepository.isConnected) {
            useLongConnectionFeedbackDelay = true
        }
        when (resultCode) {
            // A successful login while disconnected refreshes nothing.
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
}
