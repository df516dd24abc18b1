package com.dradalin.chatsdk.views.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradalin.chatsdk.ASAPPButtonTypeConfig
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.AnimationLightListener
import com.dradalin.chatsdk.utils.getButtonTextColor
import com.dradalin.chatsdk.utils.getTextStyles

class ASAPPNewMessageIndicatorView : ConstraintLayout {
    /**
     * All three constructors repeat the same setup. A change to one must be made in all of them.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.asapp_new_message_indicator, this)

        setPadding(
            resources.getDimensionPixelSize(
                R.dimen.asapp_chat_bubble_new_message_indicator_horizontal_left
            ),
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_new_message_indicator_vertical),
            resources.getDimensionPixelSize(
                R.dimen.asapp_chat_bubble_new_message_indicator_horizontal_right
            ),
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_new_message_indicator_vertical)
        )

        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        isFocusable = true

        elevation = resources.getDimension(R.dimen.asapp_chat_bubble_new_message_indicator_elevation)
        background = getIndicatorBackground()

        findViewById<ASAPPSnugTextView>(R.id.newMessageLabel).setTextColor(
            context.getTextStyles().actionButton.getButtonTextColor()
        )
        findViewById<ImageView>(R.id.newMessageIcon).setColorFilter(
            context.getTextStyles().actionButton.textNormal
        )

        // Taps do nothing while no callback is set.
        setOnClickListener { newMessageIndicatorTappedCallback?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.asapp_new_message_indicator, this)

        setPadding(
            resources.getDimensionPixelSize(
                R.dimen.asapp_chat_bubble_new_message_indicator_horizontal_left
            ),
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_new_message_indicator_vertical),
            resources.getDimensionPixelSize(
                R.dimen.asapp_chat_bubble_new_message_indicator_horizontal_right
            ),
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_new_message_indicator_vertical)
        )

        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        isFocusable = true

        elevation = resources.getDimension(R.dimen.asapp_chat_bubble_new_message_indicator_elevation)
        background = getIndicatorBackground()

        findViewById<ASAPPSnugTextView>(R.id.newMessageLabel).setTextColor(
            context.getTextStyles().actionButton.getButtonTextColor()
        )
        findViewById<ImageView>(R.id.newMessageIcon).setColorFilter(
            context.getTextStyles().actionButton.textNormal
        )

        setOnClickListener { newMessageIndicatorTappedCallback?.invoke() }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.asapp_new_message_indicator, this)

        setPadding(
            resources.getDimensionPixelSize(
                R.dimen.asapp_chat_bubble_new_message_indicator_horizontal_left
            ),
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_new_message_indicator_vertical),
            resources.getDimensionPixelSize(
                R.dimen.asapp_chat_bubble_new_message_indicator_horizontal_right
            ),
            resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_new_message_indicator_vertical)
        )

        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        isFocusable = true

        elevation = resources.getDimension(R.dimen.asapp_chat_bubble_new_message_indicator_elevation)
        background = getIndicatorBackground()

        findViewById<ASAPPSnugTextView>(R.id.newMessageLabel).setTextColor(
            context.getTextStyles().actionButton.getButtonTextColor()
        )
        findViewById<ImageView>(R.id.newMessageIcon).setColorFilter(
            context.getTextStyles().actionButton.textNormal
        )

        setOnClickListener { newMessageIndicatorTappedCallback?.invoke() }
    }

    var newMessageIndicatorTappedCallback: (() -> Unit)? = null

    private var fadeAnimation: Animation? = null

    private fun fadeIn() {
        // The running fade is cancelled first, so only the newest animation drives visibility.
        fadeAnimation?.cancel()

        val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            // Fade in takes 300 ms and fade out takes 150 ms.
            duration = 300
            setAnimationListener(object : AnimationLightListener() {
                override fun onAnimationStart(animation: Animation?) {
                    // Visible at the start, so the fade-in is drawn. fadeOut sets GONE only at the
                    // end, so its fade stays on screen.
                    visibility = View.VISIBLE
                }
            })
        }

        startAnimation(alphaAnimation)
        fadeAnimation = alphaAnimation
    }

    private fun fadeOut() {
        fadeAnimation?.cancel()

        val alphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 150
            setAnimationListener(object : AnimationLightListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = View.GONE
                }
            })
        }

        startAnimation(alphaAnimation)
        fadeAnimation = alphaAnimation
    }

    @SuppressLint("RtlHardcoded")
    private fun getIndicatorBackground(): Drawable {
        val indicatorSecondaryButtonStyle: ASAPPButtonTypeConfig = context.getTextStyles().actionButton
        val radius = resources.getDimensionPixelSize(
            R.dimen.asapp_chat_bubble_new_message_indicator_radius
        )

        val drawableNormal = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = ASAPPUtil.getCornerRadii(
                radius,
                radius,
                radius,
                radius
            )
            setColor(indicatorSecondaryButtonStyle.backgroundHighlighted)
        }

        val drawableHighlighted = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = ASAPPUtil.getCornerRadii(
                radius,
                radius,
                radius,
                radius
            )
            setColor(indicatorSecondaryButtonStyle.backgroundNormal)
        }

        // The second argument is the drawn content. The third is only a mask, so its color is
        // never drawn; it clips the ripple to the rounded corners.
        return RippleDrawable(
            ColorStateList.valueOf(indicatorSecondaryButtonStyle.backgroundHighlighted),
            drawableHighlighted, drawableNormal
        )
    }

    fun updateUnreadMessageCount(unreadCount: Int) {
        // Below 1 and already gone: nothing is shown, so the text and description are left as they
        // are.
        if (unreadCount < 1 && visibility == View.GONE) {
            return
        }

        // A count of 1 uses the singular string, and counts above 1 insert the number. A count of
        // 0 also gets the singular text, but the view is fading out.
        val newMessageLabelText = if (unreadCount > 1) {
            context.getString(R.string.asapp_new_multiple_messages_indicator, unreadCount.toString())
        } else {
            context.getString(R.string.asapp_new_message_indicator)
        }

        // The label and the accessibility description are updated together, so the spoken text
        // matches the shown count.
        findViewById<ASAPPSnugTextView>(R.id.newMessageLabel).apply {
            text = newMessageLabelText
        }

        (context.getString(R.string.asapp_accessibility_to_button, newMessageLabelText)).also {
            this.contentDescription = it
        }

        // Fade-in runs only while not already visible, so repeated positive counts just refresh
        // the text without restarting the animation. A count below 1 fades out.
        if (unreadCount < 1) {
            fadeOut()
        } else if (unreadCount >= 1 && visibility != View.VISIBLE) {
            fadeIn()
        }
    }
}
