/*
 * Shows a row of oval dots that bounce one after another to signal typing. Each dot has its own
 * ValueAnimator, and all of them go into one AnimatorSet that is built once at construction.
 * Attaching to a window starts the set and adds a listener that restarts it whenever it ends, so
 * it loops. Detaching removes that listener before stopping the set, so stopping cannot trigger a
 * restart.
 */
package com.dradalin.chatsdk.views.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.utils.getChatBubbleReplyTextColor

class TypingIndicatorView : MaxWidthLinearLayout {

    private val animatorSet = AnimatorSet()
    /**
     * The same dimension serves as each dot's diameter and as its bounce height.
     */
    private val size = resources.getDimensionPixelSize(R.dimen.asapp_typing_indicator_dot_size)
    private val padding = resources.getDimensionPixelSize(R.dimen.asapp_typing_indicator_dot_spacing)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        setupDotsAndAnimations()
    }

    private fun getAnimator(view: View, height: Int, index: Int): ValueAnimator {
        // Values run 0 to 1 to 0, so one 400 ms pass is a full rise and fall. With delays of 0,
        // 200 and 400 ms, one loop of the set lasts 800 ms before it restarts.
        return (ValueAnimator.ofFloat(0F, 1F, 0F)).apply {
            duration = DURATION_TRANSLATE_ANIMATION
            // Each dot starts its bounce a bit later than the previous one
            startDelay = (index * 200.0).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                // A negative translation moves the dot upward, up to one dot size at the peak,
                // while alpha rises from 0.3 to 1.0.
                view.translationY = -(progress * height)
                view.alpha = 0.3f + progress * 0.7f
            }
        }
    }

    private fun setupDotsAndAnimations() {
        val animators = mutableListOf<ValueAnimator>()

        for (i in 1..TYPING_DOTS_COUNT) {
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(context.getChatBubbleReplyTextColor())
                }
                alpha = 0.3f
            }

            val layoutParams = LinearLayout.LayoutParams(size, size)
            // The spacing goes only between dots, so the last dot has no trailing margin.
            if (i < TYPING_DOTS_COUNT) {
                layoutParams.rightMargin = padding
            }
            addView(dot, layoutParams)
            // Passing i - 1 makes the first dot start with no delay.
            animators.add(getAnimator(dot, size, i - 1))
        }

        animatorSet.playTogether(*animators.toTypedArray())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A listener is added on each attach. Detach removes all listeners, so at most one restart
        // listener is active at a time.
        animatorSet.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animatorSet.start()
                }
            }
        )
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // This must run before end(), because end() fires onAnimationEnd, which would otherwise
        // start the set again.
        animatorSet.removeAllListeners()
        animatorSet.end()
        animatorSet.cancel()
    }

    companion object {
        private const val DURATION_TRANSLATE_ANIMATION = 400L
        private const val TYPING_DOTS_COUNT = 3
    }
}
