/*
 * Builds a vertical column of tappable buttons from a chat message's quick replies and animates
 * them in with a staggered fade and upward slide. Each button carries its reply item and the
 * message in its tag, so one shared click listener can pass both to the Listener. If the Listener
 * returns true, every child is disabled, removed from accessibility and faded out upward in the
 * same stagger, then set to GONE. Rendering runs from init and clears earlier buttons first. Each
 * button background is a ripple over a rectangle with three rounded corners and a sharp
 * bottom-right corner, colored from the context's quick reply button styles.
 */
package com.dradalin.chatsdk.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.getButtonTextColor
import com.dradalin.chatsdk.utils.getChatMessageBubbleStrokeWidth
import com.dradalin.chatsdk.utils.getChatMessageRoundCornerRadius
import com.dradalin.chatsdk.utils.getChatMessageSharpCornerRadius
import com.dradalin.chatsdk.utils.getTextStyles
import com.dradalin.chatsdk.views.cui.ASAPPTextView

/**
 * Vertical list of quick reply buttons for a chat message.
 */
@SuppressLint("ViewConstructor")
internal class ASAPPQuickRepliesPageView(
    context: Context,
    private val chatMessage: ASAPPChatMessage,
    private val mListener: Listener
) : LinearLayout(context) {

    /**
     * Receives the tapped reply item together with the message it came from; the boolean it
     * returns is the only thing that decides whether the buttons are hidden.
     */
    interface Listener {
        /**
         * @return true to hide the quick replies, false otherwise.
         */
        fun onQuickReplyTapped(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): Boolean
    }

    private var mSelectedReply: View? = null
    /**
     * Holds the buttons in creation order; it is cleared and refilled on each render, so it
     * matches the children added there.
     */
    private val quickReplyList = ArrayList<TextView>()

    /**
     * One listener serves every button: it reads back the Pair stored as the tag in
     * createQuickReplyButton, so any view it is attached to must carry that Pair.
     */
    private val onQuickReplyClickListener: OnClickListener =
        OnClickListener { v ->
            val (buttonItem, chatMessage) = v.tag as Pair<ASAPPButtonItem, ASAPPChatMessage>
            // A false result leaves all buttons visible and enabled, so the user can tap again.
            if (mListener.onQuickReplyTapped(buttonItem, chatMessage)) {
                hideButtons()
            }
        }

    /**
     * The container itself is hidden from accessibility so each button is focused on its own, and
     * rendering here means the buttons exist as soon as the view is built.
     */
    init {
        orientation = VERTICAL
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        renderViewForMessage()
    }

    /**
     * Starts each button transparent and shifted down by translationY, then settles it in 300 ms;
     * the delay is index times 50 ms, so the third button (index 2) starts 100 ms after the first.
     */
    private fun animateButtonIn(button: View, translationY: Float, delayIndex: Int) {
        button.alpha = 0f
        button.translationY = translationY
        button.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300L)
            .setStartDelay(delayIndex * 50L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Mirror of animateButtonIn: fades out while moving up by translationY, and on end sets GONE
     * so the button stops taking layout space.
     */
    private fun animateButtonOut(button: View, translationY: Float, delayIndex: Int) {
        button.alpha = 1f
        button.translationY = 0f
        button.animate()
            .alpha(0f)
            .translationY(-translationY)
            .setDuration(300L)
            .setStartDelay(delayIndex * 50L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (button.context != null) {
                        button.visibility = GONE
                    }
                }
            })
            .start()
    }

    /**
     * Inflating with this as parent but attachToRoot false gives the view LinearLayout layout
     * params without adding it; renderViewForMessage adds it and then edits those params.
     */
    private fun createQuickReplyButton(buttonItem: ASAPPButtonItem, chatMessage: ASAPPChatMessage): TextView {
        val inflater = LayoutInflater.from(context)

        // The layout's root view must be an ASAPPTextView or this cast throws.
        val textView = inflater.inflate(
            R.layout.asapp_quick_reply,
            this,
            false
        ) as ASAPPTextView

        textView.text = buttonItem.title

        textView.setTextColor(getButtonTextColor(textView.context.getTextStyles().quickReplyButton))

        // The click listener reads this Pair back, so the message travels with the button.
        textView.tag = Pair(buttonItem, chatMessage)
        textView.contentDescription = textView.context.getString(
            R.string.asapp_accessibility_to_button,
            buttonItem.title
        )
        textView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        textView.setOnClickListener(onQuickReplyClickListener)
        // Each button gets its own new drawables from getButtonBackground, so ripple and press
        // state are not shared between buttons.
        textView.background = getButtonBackground()

        return textView
    }

    /**
     * Both rectangles use the same radii so the ripple mask matches the visible shape; the
     * highlighted color serves as ripple color and as the mask.
     */
    private fun getButtonBackground(): Drawable {
        // Get the quick reply button styles.
        val styles = context.getTextStyles().quickReplyButton

        // Assign corner radius, sharp and round.
        val roundedCorner = context.getChatMessageRoundCornerRadius()
        val sharpCorner = context.getChatMessageSharpCornerRadius()

        // Pressed state: background gradient
        val backgroundHighlighted = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = ASAPPUtil.getCornerRadii(
                topLeftRadius = roundedCorner,
                topRightRadius = roundedCorner,
                bottomRightRadius = sharpCorner,
                bottomLeftRadius = roundedCorner
            )
            setColor(styles.backgroundHighlighted)
        }

        // Normal state: background gradient.
        val backgroundNormal = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = ASAPPUtil.getCornerRadii(
                topLeftRadius = roundedCorner,
                topRightRadius = roundedCorner,
                bottomRightRadius = sharpCorner,
                bottomLeftRadius = roundedCorner
            )
            setColor(styles.backgroundNormal)
            // The outline is drawn only when the style defines a border color; with null, the
            // button has no stroke.
            styles.border?.let { color ->
                setStroke(context.getChatMessageBubbleStrokeWidth(), color)
            }
        }

        // The ripple is the top level Drawable.
        return RippleDrawable(
            /* The color of the ripple */
            ColorStateList.valueOf(styles.backgroundHighlighted),
            /* The content shown under the ripple. */
            backgroundNormal,
            /*
             * The ripple mask: An alpha channel for the ripple is generated from the mask.
             * Any opaque color works.
             */
            backgroundHighlighted
        )
    }

    /**
     * Walks the current children, not quickReplyList, and slides them by the top-margin dimension
     * with the same 50 ms per index stagger as the entry animation.
     */
    private fun hideButtons() {
        val buttonPressTranslate =
            resources.getDimension(R.dimen.asapp_quick_reply_button_margin_top)
        (0 until childCount)
            .map { getChildAt(it) }
            .forEachIndexed { index, child ->
                // Suppress A11y while animating out.
                child.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                // Disabling blocks a second tap while the 300 ms fade is still running.
                child.isEnabled = false
                animateButtonOut(child, buttonPressTranslate, index)
            }
    }

    /**
     * Clears the earlier state and views first so a repeated call does not duplicate buttons; with
     * no quick replies nothing is added and no margins are set.
     */
    private fun renderViewForMessage() {
        mSelectedReply = null
        quickReplyList.clear()
        removeAllViews()
        val quickReplies = chatMessage.quickReplies
        val buttonShowTranslate =
            resources.getDimension(R.dimen.asapp_quick_reply_translation_y)
        val length = quickReplies.size
        for ((i, quickReply) in quickReplies.withIndex()) {
            val textView = createQuickReplyButton(quickReply, chatMessage)
            quickReplyList.add(textView)
            addView(textView)
            animateButtonIn(textView, buttonShowTranslate, i)
            // This cast holds because the view was inflated with this LinearLayout as parent;
            // changing margins after the animation starts still takes effect because layout runs
            // later.
            val layoutParams: LayoutParams = textView.layoutParams as LayoutParams
            // Only the first button gets a top margin and only the last gets a bottom margin; with
            // a single reply both go to the same button, and with three, index 1 gets neither.
            if (i == 0) {
                layoutParams.topMargin =
                    resources.getDimensionPixelSize(R.dimen.asapp_quick_reply_button_margin_top)
            }
            if (i == length - 1) {
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.asapp_quick_reply_button_margin_bottom)
            }
        }
    }
}
