/*
 * Shows a horizontal row of oval dots that rise and brighten in a staggered wave while the view is
 * attached to a window. The dots and their animators are built once at construction and grouped
 * into a single AnimatorSet that plays them together. On attach, a listener restarts the set each
 * time it ends, so the wave loops. On detach, the listeners are removed before the set is ended
 * and cancelled, which stops the loop.
 */
package com.dradalin.chatsdk.views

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

internal class TypingIndicatorView : MaxWidthLinearLayout {

    companion object {
        private const val DURATION_TRANSLATE_ANIMATION = 400L
        private const val TYPING_DOTS_COUNT = 3
    }

    private val animatorSet = AnimatorSet()
    private val size = resources.getDimensionPixelSize(R.dimen.asapp_typing_indicator_dot_size)
    private val padding = resources.getDimensionPixelSize(R.dimen.asapp_typing_indicator_dot_spacing)

    /**
     * Runs 0 to 1 to 0 over 400 ms. Each dot's start delay is its index times half the duration,
     * so dots 0, 1 and 2 start at 0, 200 and 400 ms. At the peak, a dot is raised by size pixels
     * and its alpha goes from 0.3 to 1.0.
     */
    private fun getAnimator(view: View, size: Int, delayNumber: Int): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            duration = DURATION_TRANSLATE_ANIMATION
            startDelay = (delayNumber * DURATION_TRANSLATE_ANIMATION / 2.0).toLong()
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { value ->
                (value.animatedValue as Float).let { animatedValue ->
                    view.translationY = -1 * size * animatedValue
                    view.alpha = 0.3f + 0.7f * animatedValue
                }
            }
        }
    }

    private fun setupDotsAndAnimations() {
        fun addDotsAndCollectAnimators(): List<ValueAnimator> {
            val animators = ArrayList<ValueAnimator>(TYPING_DOTS_COUNT + 1)

            repeat(TYPING_DOTS_COUNT) { dotNumber ->
                animators += View(context)
                    .apply {
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(getChatBubbleReplyTextColor(context))
                        }
                        alpha = 0.3f
                    }
                    .also {
                        val layoutParams = LinearLayout.LayoutParams(size, size).apply {
                            // Only the dots before the last one get a right margin, so spacing
                            // falls between dots and none trails after the last.
                            if (dotNumber < TYPING_DOTS_COUNT - 1) {
                                rightMargin = padding
                            }
                        }
                        addView(it, layoutParams)
                    }
                    .let { view -> getAnimator(view, size, dotNumber) }
            }
            return animators
        }

        animatorSet.playTogether(addDotsAndCollectAnimators())
    }

    /**
     * Runs after the property initializers above it, so size, padding and animatorSet are ready
     * when the dots are built.
     */
    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        setupDotsAndAnimations()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new restart listener is added on every attach; removing all listeners on detach keeps
        // it from stacking across attach cycles.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animatorSet.start()
            }
        })

        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before end(), because end() would otherwise fire onAnimationEnd
        // and restart the animation.
        animatorSet.removeAllListeners()
        animatorSet.end()
        animatorSet.cancel()
    }
}
