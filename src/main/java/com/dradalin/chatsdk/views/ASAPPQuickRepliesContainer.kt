/*
 * Shows a strip of quick-reply buttons for one chat message above a "new question" button, and
 * passes taps on either of them to an outside listener. Each constructor inflates the layout and
 * tints its parts. Callers then switch between displayQuickReplies, which rebuilds the button page
 * unless the same message is already fully shown, and displayNewQuestionAlone, which hides the
 * strip and forgets the message. The container slides up and fades in only when it goes from not
 * visible to visible. showingNewQuestionProgress decides whether a later displayNewQuestionAlone
 * shows the spinner or the button, and resetRestartButtonContainer clears it.
 */
package com.dradalin.chatsdk.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getPopupListItemBackground
import com.dradalin.chatsdk.utils.getPrimaryColor
import com.dradalin.chatsdk.utils.getQuickReplyBackgroundColor
import com.dradalin.chatsdk.utils.getSeparatorColor
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class ASAPPQuickRepliesContainer : LinearLayout, ASAPPQuickRepliesPageView.Listener {

    /**
     * Pixel sizes are read from the dimension resources on first access and kept after that.
     */
    val quickReplyHeight by lazy { resources.getDimensionPixelSize(R.dimen.asapp_chat_quick_replies_height) }
    val newQuestionHeight by lazy { resources.getDimensionPixelSize(R.dimen.asapp_compose_height) }

    // Views of R.layout.asapp_quick_replies_container, looked up by id.
    private val quickRepliesButtonContainer: ViewGroup get() = findViewById(R.id.quickRepliesButtonContainer)
    private val newQuestionContainer: View get() = findViewById(R.id.newQuestionContainer)
    private val newQuestionButton: View get() = findViewById(R.id.newQuestionButton)
    private val quickRepliesDivider: View get() = findViewById(R.id.quickRepliesDivider)
    private val newQuestionButtonIcon: ImageView get() = findViewById(R.id.newQuestionButtonIcon)
    private val newQuestionButtonText: TextView get() = findViewById(R.id.newQuestionButtonText)
    private val newQuestionProgress: ProgressBar get() = findViewById(R.id.newQuestionProgress)

    interface Listener {
        fun onNewQuestionTapped()
        // Whatever this returns is handed back unchanged to the page view through this container's
        // own onQuickReplyTapped.
        fun onQuickReplyTapped(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): Boolean
    }

    /**
     * Must be assigned before the user taps anything, or the click handlers throw
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    /**
     * Message whose replies are on screen; displayNewQuestionAlone resets it to null, so the next
     * message is compared against null.
     */
    private var currentMessage: ASAPPChatMessage? = null

    /**
     * Only showNewQuestionProgress sets this to true, and only resetRestartButtonContainer sets it
     * back to false.
     */
    var showingNewQuestionProgress: Boolean = false
        private set

    constructor(context: Context) : super(context) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        // The container itself never takes focus, but its buttons get the chance to take it first.
        this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style) {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.descendantFocusability = FOCUS_AFTER_DESCENDANTS
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        orientation = VERTICAL
        // Inflating with this container as root attaches the layout's children here, so the id
        // getters above only resolve after this call.
        inflate(context, R.layout.asapp_quick_replies_container, this)

        quickRepliesButtonContainer.background = ColorDrawable(context.getQuickReplyBackgroundColor())
        newQuestionContainer.background = ColorDrawable(context.getQuickReplyBackgroundColor())
        newQuestionButton.background = context.getPopupListItemBackground()
        quickRepliesDivider.background = ColorDrawable(context.getSeparatorColor())
        newQuestionButtonIcon.setColorFilter(context.getPrimaryColor())
        newQuestionButtonText.setTextColor(context.getPrimaryColor())

        // Setup listeners
        newQuestionButton.setOnClickListener {
            listener.onNewQuestionTapped()
        }
    }

    /**
     * Hides the quick-reply strip but keeps the divider, shows the spinner or the button according
     * to the saved flag, and clears currentMessage.
     */
    fun displayNewQuestionAlone() {
        visibility = View.VISIBLE
        newQuestionContainer.visibility = View.VISIBLE
        quickRepliesDivider.visibility = View.VISIBLE
        quickRepliesButtonContainer.visibility = View.GONE
        if (showingNewQuestionProgress) {
            newQuestionProgress.visibility = View.VISIBLE
            newQuestionButton.visibility = View.GONE
        } else {
            newQuestionProgress.visibility = View.GONE
            newQuestionButton.visibility = View.VISIBLE
        }
        currentMessage = null
    }

    /**
     * A null message or one without quick replies is only logged, and no visibility changes.
     */
    fun displayQuickReplies(newMessage: ASAPPChatMessage?, animate: Boolean = true) {
        if (newMessage?.hasQuickReplies == true) {
            setupQuickRepliesWith(newMessage)
            // The animate flag only matters when the container itself is not yet VISIBLE.
            animateContainerInIfNeeded(animate)
        } else {
            ASAPPLog.d(
                TAG,
                "No quick replies for event: $newMessage"
            )
        }
    }

    fun fadeOutNewQuestion() {
        ASAPPUtil.fadeOut(newQuestionContainer, DURATION_ANIMATION_MS)
    }

    fun fadeOutQuickReplies() {
        ASAPPUtil.fadeOut(quickRepliesDivider, DURATION_ANIMATION_MS)
        ASAPPUtil.fadeOut(quickRepliesButtonContainer, DURATION_ANIMATION_MS)
    }

    override fun onQuickReplyTapped(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): Boolean {
        return listener.onQuickReplyTapped(buttonItem, chatMessage)
    }

    fun resetRestartButtonContainer() {
        newQuestionButton.visibility = View.VISIBLE
        newQuestionProgress.visibility = View.GONE
        showingNewQuestionProgress = false
    }

    /**
     * With shouldDelay set, the visibility is applied after 300 ms, the same length as the fades
     * in this class.
     */
    fun setNewQuestionButtonVisibility(buttonVisibility: Int, shouldDelay: Boolean = false) {
        visibility = View.VISIBLE
        if (shouldDelay) {
            ASAPPUtil.runAfterDelay({
                newQuestionContainer.visibility = buttonVisibility
            }, DURATION_ANIMATION_MS)
        } else {
            newQuestionContainer.visibility = buttonVisibility
        }
    }

    fun showNewQuestionProgress() {
        showingNewQuestionProgress = true
        newQuestionProgress.visibility = View.VISIBLE
        newQuestionButton.visibility = View.GONE
    }

    private fun animateContainerInIfNeeded(shouldAnimate: Boolean) {
        // When the container is already visible, this returns early and the divider and strip
        // visibility are not touched here.
        if (visibility == View.VISIBLE) return

        visibility = View.VISIBLE
        quickRepliesDivider.visibility = View.VISIBLE
        quickRepliesButtonContainer.visibility = View.VISIBLE

        if (shouldAnimate) {
            // translationY runs from one quick-reply height to 0. For example, with a 48 px
            // dimension the view starts 48 px lower and slides up into place.
            val animateInTranslationY = ObjectAnimator.ofFloat(this, "translationY", *getVerticalPositionsForAnimation())
            // Both animators share the 300 ms duration and interpolator set below, so the slide
            // and the fade from alpha 0 to 1 finish together.
            val fadeTransition = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)

            val animatorSet = AnimatorSet().apply {
                playTogether(animateInTranslationY, fadeTransition)
                duration = DURATION_ANIMATION_MS
                interpolator = AccelerateDecelerateInterpolator()
            }

            animatorSet.start()
        }
    }

    /**
     * Uses 30 ms instead of 300 ms, so the new strip appears almost at once.
     */
    private fun fadeInQuickReplies() {
        ASAPPUtil.fadeIn(quickRepliesDivider, DURATION_ANIMATION_VERY_QUICK_MS)
        ASAPPUtil.fadeIn(quickRepliesButtonContainer, DURATION_ANIMATION_VERY_QUICK_MS)
    }

    private fun getVerticalPositionsForAnimation(): FloatArray {
        return floatArrayOf(
            resources.getDimension(R.dimen.asapp_chat_quick_replies_height),
            0f
        )
    }

    private fun setupQuickRepliesWith(newMessage: ASAPPChatMessage?) {
        // Skips rebuilding only when the id and metadata match and the strip is fully opaque and
        // VISIBLE. A strip that is still fading, with alpha below 1, gets rebuilt.
        if (isSameCurrentMessage(newMessage) && isQuickReplyContainerVisible()) {
            return
        }
        // Recorded before the hasQuickReplies check, so even a message without replies becomes the
        // current one.
        currentMessage = newMessage
        newMessage?.let { message ->
            if (message.hasQuickReplies) {
                // Remove previous quick replies
                quickRepliesButtonContainer.removeAllViews()

                fadeInQuickReplies()

                // Add quick replies
                val quickRepliesLinearLayout = ASAPPQuickRepliesPageView(context, message, this)
                // The page is given this container as its listener, so a tapped reply goes through
                // onQuickReplyTapped to the outer listener.
                quickRepliesButtonContainer.addView(
                    quickRepliesLinearLayout,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    private fun isSameCurrentMessage(
        newMessage: ASAPPChatMessage?
    ): Boolean {
        // Uses null-safe ==, so two null messages, or two messages with null ids and equal
        // metadata, count as the same.
        return newMessage?.messageId == currentMessage?.messageId && newMessage?.metadata == currentMessage?.metadata
    }

    private fun isQuickReplyContainerVisible(): Boolean {
        // Checks alpha as well as visibility, because a faded-out view can still be VISIBLE.
        return quickRepliesButtonContainer.alpha == 1f && quickRepliesButtonContainer.visibility == View.VISIBLE
    }

    companion object {
        private const val DURATION_ANIMATION_VERY_QUICK_MS: Long = 30
        private const val DURATION_ANIMATION_MS: Long = 300

        private val TAG = ASAPPQuickRepliesContainer::class.java.simpleName
    }
}
