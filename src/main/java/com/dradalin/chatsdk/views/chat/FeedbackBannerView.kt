/*
 * Shows a horizontal banner with a title and icon for a FeedbackData value, and starts hidden.
 * setFeedback is the entry point for every change: it stores the value, refreshes text, colors and
 * icon from it, and toggles presence with setPresent. It then either stops the debouncer for
 * indefinite values or passes clearFeedback to it with DISPLAY_LONG_DELAY_MS. initialize must run
 * first to supply the scope for that debouncer and the click callback; before that, nothing is
 * cleared on a delay and clicks invoke an empty lambda.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.churros.setPresent
import com.dradalin.chatsdk.databinding.AsappFeedbackBannerBinding
import com.dradalin.chatsdk.utils.AnimationLightListener
import com.dradalin.chatsdk.utils.Debouncer
import kotlinx.coroutines.CoroutineScope

class FeedbackBannerView : LinearLayout {
    companion object {
        internal val TAG = "FeedbackBannerView"

        const val DISPLAY_DELAY_MS = 1000L
        const val DISPLAY_LONG_DELAY_MS = 3500L
    }

    private val paddingHorizontal: Int by lazy { resources.getDimensionPixelSize(R.dimen.asapp_feedback_banner_padding_horizontal) }
    private val paddingVertical: Int by lazy { resources.getDimensionPixelSize(R.dimen.asapp_feedback_banner_padding_vertical) }
    /**
     * Inflated and attached to this view as a property initializer, so it exists before any
     * constructor body sets the title's letter spacing.
     */
    private val binding: AsappFeedbackBannerBinding = AsappFeedbackBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until initialize runs; every use is null-safe, so without initialize feedback is never
     * cleared on a delay.
     */
    private var feedbackClearDebouncer: Debouncer? = null
    private var onFeedbackBannerClick: (FeedbackData?) -> Unit = {}
    /**
     * Read by the click handler when the click happens, so a click reports whatever value is
     * current then, possibly null.
     */
    var currentFeedbackData: FeedbackData? = null

    /**
     * All three constructors repeat the same setup: hidden, horizontal, padded from dimension
     * resources, and zero letter spacing on the title.
     */
    constructor(context: Context) : super(context) {
        this.visibility = View.GONE
        orientation = HORIZONTAL

        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        binding.feedbackBannerTitle.letterSpacing = 0f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.visibility = View.GONE
        orientation = HORIZONTAL

        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        binding.feedbackBannerTitle.letterSpacing = 0f
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        this.visibility = View.GONE
        orientation = HORIZONTAL

        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        binding.feedbackBannerTitle.letterSpacing = 0f
    }

    fun initialize(scope: CoroutineScope, listener: (FeedbackData?) -> Unit) {
        feedbackClearDebouncer = Debouncer(scope)
        this.onFeedbackBannerClick = listener
    }

    /**
     * setFeedback(null) itself passes another clearFeedback to the debouncer, since null is not
     * indefinite; stop is called after that, on the same debouncer.
     */
    fun clearFeedback() {
        setFeedback(null)
        feedbackClearDebouncer?.stop()
    }

    fun setFeedback(feedbackData: FeedbackData?) {
        ASAPPLog.d(TAG, "(setFeedback) data=$feedbackData")
        this.currentFeedbackData = feedbackData

        updateContent()
        updateColors()
        updateIcon()

        // Reassigned on each call; the lambda forwards to onFeedbackClick, which reads
        // currentFeedbackData rather than this call's argument.
        this.setOnClickListener { onFeedbackClick(it) }


        // A non-null value while the banner is already visible changes no visibility, so the new
        // text and colors replace the old ones in place.
        if (feedbackData != null && this.visibility != View.VISIBLE) {
            this.setPresent(true)
        } else if (feedbackData == null) {
            if (this.visibility == View.VISIBLE) {
                this.setPresent(false)
            } else {
                this.setPresent(false)
            }
        }

        // Indefinite feedback stays until replaced; anything else is cleared after a delay
        if (feedbackData != null && feedbackData.isIndefinite) {
            feedbackClearDebouncer?.stop()
        } else {
            // Every value that is not indefinite, null included, reaches this branch; errors from
            // the delayed clear are only logged.
            feedbackClearDebouncer?.debounce(DISPLAY_LONG_DELAY_MS, {
                clearFeedback()
            }, { error ->
                ASAPPLog.e(TAG, "(triggerTimeout) ", error)
            })
        }
    }

    private fun animateIn() {
        this.visibility = View.VISIBLE

        val animIn = AnimationUtils.loadAnimation(context, R.anim.asapp_animation_feedback_in)
        animIn.fillAfter = true
        animIn.interpolator = AccelerateDecelerateInterpolator()
        this.startAnimation(animIn)
    }

    private fun animateOut(): Animation {
        val animateOut =
            AnimationUtils.loadAnimation(context, R.anim.asapp_animation_feedback_out)
        animateOut.fillAfter = true
        animateOut.interpolator = AccelerateDecelerateInterpolator()
        animateOut.setAnimationListener(object : AnimationLightListener() {
            override fun onAnimationEnd(animation: Animation?) {
                this@FeedbackBannerView.visibility = View.GONE
            }
        })
        startAnimation(animateOut)
        return animateOut
    }

    /**
     * With null data nothing changes here, so the previous background and text colors stay on the
     * view.
     */
    private fun updateColors() {
        currentFeedbackData?.type?.let {
            setBackgroundColor(it.getBackgroundColor(context))
            val newTextColor = it.getTextColor(context)
            binding.feedbackBannerTitle.setTextColor(newTextColor)
            binding.feedbackBannerIcon.setColorFilter(newTextColor)
        }
    }

    private fun updateContent() {
        // title is a non-null Int, so this is null only when there is no data; the old text then
        // stays in the view, but the banner is excluded from accessibility.
        if (currentFeedbackData?.title == null) {
            this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            val text = context?.getText(currentFeedbackData!!.title)
            binding.feedbackBannerTitle.text = text
            this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

    }

    /**
     * Hides the icon for null data and otherwise shows the type's drawable; its tint comes from
     * updateColors, which setFeedback calls just before.
     */
    private fun updateIcon() {
        val type = currentFeedbackData?.type
        if (type == null) {
            binding.feedbackBannerIcon.setPresent(false)
        } else {
            binding.feedbackBannerIcon.setPresent(true)
            binding.feedbackBannerIcon.setImageResource(type.iconResource)
        }
    }

    private fun onFeedbackClick(view: View) {
        onFeedbackBannerClick.invoke(currentFeedbackData)
    }
}
