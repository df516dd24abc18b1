/*
 * Shows quick-reply buttons for a chat message together with a new-question area, which shows
 * either a button or a progress indicator. The init block inflates the views, colors them and
 * forwards taps from the button and the list to listener. initialize must run before any tap,
 * because listener is lateinit and the list's debouncer is set there. displayQuickReplies redraws
 * the list only when the message differs from currentMessage or the list is not fully shown. It
 * then reveals the container, sliding and fading it in only on the change from hidden to visible.
 * showingNewQuestionProgress carries the progress state between showNewQuestionProgress,
 * resetRestartButtonContainer and displayNewQuestionAlone.
 */
package com.dradalin.chatsdk.views.chat.quickreply

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.annotation.VisibleForTesting

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.databinding.AsappQuickRepliesContainerBinding
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.Debouncer
import com.dradalin.chatsdk.utils.getPopupListItemBackground
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getQuickReplyBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

import kotlinx.coroutines.CoroutineScope

class QuickReplyAndNewQuestionContainer : LinearLayout {

    // region Constants
    companion object {
        private val TAG = QuickReplyAndNewQuestionContainer::class.java.simpleName

        /**
         * Used by the slide-in, by both fade-outs, and as the delay in
         * setNewQuestionButtonVisibility.
         */
        private const val DURATION_ANIMATION_MS = 300L
        /**
         * Keeps the fade-in of new quick replies nearly instant, 30 ms against the 300 ms used
         * elsewhere.
         */
        private const val DURATION_ANIMATION_VERY_QUICK_MS = 30L
    }
    // endregion

    // region Fields/Properties
    @VisibleForTesting
    val binding: AsappQuickRepliesContainerBinding

    /**
     * Set by initialize; a tap before that throws UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    /**
     * Read from resources on first use only; it is also how far below its final place the
     * container starts when it slides in.
     */
    val quickReplyHeight: Int by lazy {
        this.resources.getDimensionPixelSize(R.dimen.asapp_chat_quick_replies_height)
    }

    val newQuestionHeight: Int by lazy {
        this.resources.getDimensionPixelSize(R.dimen.asapp_compose_height)
    }

    private var currentMessage: ASAPPChatMessage? = null
    /**
     * Set by showNewQuestionProgress and cleared by resetRestartButtonContainer;
     * displayNewQuestionAlone reads it to choose between the progress view and the button.
     */
    var showingNewQuestionProgress = false
        private set
    // endregion

    // region Lifecycle
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style)

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views directly as children of this layout.
        binding = AsappQuickRepliesContainerBinding.inflate(layoutInflater, this, true)

        this.isFocusableInTouchMode = false
        this.isFocusable = false
        // The container itself takes no focus, but its buttons can.
        this.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        this.orientation = VERTICAL

        binding.apply {
            quickReplyList.background = ColorDrawable(context.getQuickReplyBackgroundColor())
            newQuestionContainer.background = ColorDrawable(context.getQuickReplyBackgroundColor())
            newQuestionButton.background = context.getPopupListItemBackground()
            quickRepliesDivider.background = ColorDrawable(context.getSeparatorColor())
            newQuestionButtonIcon.setColorFilter(context.getPrimaryColor())
            newQuestionButtonText.setTextColor(context.getPrimaryColor())

            newQuestionButton.setOnClickListener { listener.onNewQuestionTapped() }
            // The listener's Boolean result is returned to the list as the lambda's value.
            quickReplyList.listener = { quickReply, message ->
                listener.onQuickReplyTapped(quickReply, message)
            }
        }
    }
    // endregion

    // region Animations
    private fun animateContainerInIfNeeded(withAnimation: Boolean) {
        // Because of this return, the animation runs only when the container goes from hidden to
        // visible; a visible container is never animated again.
        if (visibility == VISIBLE) {
            // already showing
            return
        }
        visibility = VISIBLE
        binding.quickRepliesDivider.visibility = VISIBLE
        binding.quickReplyList.visibility = VISIBLE

        if (withAnimation) {
            // Moves from quickReplyHeight pixels down to 0 while alpha goes from 0 to 1, both over
            // 300 ms.
            val replyTranslationAnimator = ObjectAnimator
                .ofFloat(this, "translationY", quickReplyHeight.toFloat(), 0f)
            val containerFadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
            AnimatorSet().apply {
                playTogether(replyTranslationAnimator, containerFadeAnimator)
                duration = DURATION_ANIMATION_MS
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    private fun fadeInQuickReplyList() {
        binding.apply {
            ASAPPUtil.fadeIn(quickRepliesDivider, DURATION_ANIMATION_VERY_QUICK_MS)
            ASAPPUtil.fadeIn(quickReplyList, DURATION_ANIMATION_VERY_QUICK_MS)
        }
    }
    // endregion

    // region Helpers
    private fun isQuickReplyContainerVisible(): Boolean {
        return binding.quickReplyList.run {
            // A list faded below full opacity counts as not shown, so setupQuickRepliesWith will
            // draw it again.
            alpha == 1f && visibility == VISIBLE
        }
    }

    private fun isSameCurrentMessage(message: ASAPPChatMessage?): Boolean {
        // Null ids and metadata compare equal, so a null message matches a null currentMessage.
        return message?.messageId == currentMessage?.messageId &&
            message?.metadata == currentMessage?.metadata
    }

    private fun setupQuickRepliesWith(message: ASAPPChatMessage?) {
        // After fadeOutQuickReplies lowers the alpha, the same message passes this check and is
        // drawn and faded in again.
        if (isSameCurrentMessage(message) && isQuickReplyContainerVisible()) {
            return
        }

        // Stored even when the message has no quick replies, so later calls compare against it.
        currentMessage = message
        if (message != null && message.hasQuickReplies) {
            binding.quickReplyList.display(message)
            fadeInQuickReplyList()
        }
    }
    // endregion

    // region Public Setters
    fun displayNewQuestionAlone() {
        visibility = VISIBLE
        binding.apply {
            newQuestionContainer.visibility = VISIBLE
            quickRepliesDivider.visibility = VISIBLE
            quickReplyList.visibility = GONE
            if (showingNewQuestionProgress) {
                newQuestionProgress.visibility = VISIBLE
                newQuestionButton.visibility = GONE
            } else {
                newQuestionProgress.visibility = GONE
                newQuestionButton.visibility = VISIBLE
            }
        }
        // Cleared so the next displayQuickReplies is not skipped as a repeat of the earlier
        // message.
        currentMessage = null
    }

    fun displayQuickReplies(newMessage: ASAPPChatMessage?, animate: Boolean = true) {
        // A null message or one without replies is only logged, and the view is left as it is.
        if (newMessage?.hasQuickReplies == true) {
            setupQuickRepliesWith(newMessage)
            animateContainerInIfNeeded(animate)
        } else {
            ASAPPLog.d(TAG, "No quick replies for event: $newMessage")
        }
    }

    fun fadeOutQuickReplies() {
        binding.apply {
            ASAPPUtil.fadeOut(quickRepliesDivider, DURATION_ANIMATION_MS)
            ASAPPUtil.fadeOut(quickReplyList, DURATION_ANIMATION_MS)
        }
    }

    fun fadeOutNewQuestion() {
        ASAPPUtil.fadeOut(binding.newQuestionContainer, DURATION_ANIMATION_MS)
    }

    fun initialize(quickRepliesListener: Listener, coroutineScope: CoroutineScope) {
        listener = quickRepliesListener
        // The debouncer runs in the caller's scope, so its pending work ends with that scope.
        binding.quickReplyList.announceQuickReplyDebounce = Debouncer(coroutineScope)
    }

    fun resetRestartButtonContainer() {
        binding.newQuestionButton.visibility = VISIBLE
        binding.newQuestionProgress.visibility = GONE
        showingNewQuestionProgress = false
    }

    fun setNewQuestionButtonVisibility(
        buttonVisibility: Int,
        shouldDelay: Boolean = false,
    ) {
        // The container becomes visible at once; only the new-question area may wait for the
        // delay.
        this.visibility = VISIBLE
        if (shouldDelay) {
            // Waits 300 ms, the length of a fade-out, and then sets alpha back to 1 so the area is
            // fully opaque whatever an earlier fade left.
            ASAPPUtil.runAfterDelay(
                {
                    binding.newQuestionContainer.visibility = buttonVisibility
                    binding.newQuestionContainer.alpha = 1f
                },
                DURATION_ANIMATION_MS
            )
        } else {
            binding.newQuestionContainer.visibility = buttonVisibility
            binding.newQuestionContainer.alpha = 1f
        }
    }

    fun showNewQuestionProgress() {
        // Saved so that a later displayNewQuestionAlone keeps showing progress rather than the
        // button.
        showingNewQuestionProgress = true
        binding.apply {
            newQuestionProgress.visibility = VISIBLE
            newQuestionButton.visibility = GONE
        }
    }
    // endregion

    interface Listener {
        /**
         * The container does not read this result; it goes back through the list's listener
         * lambda.
         */
        fun onQuickReplyTapped(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): Boolean
        fun onNewQuestionTapped()
    }
}
