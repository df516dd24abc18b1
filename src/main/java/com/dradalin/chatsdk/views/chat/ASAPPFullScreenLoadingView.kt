/*
 * Full-screen loading overlay: a spinner tinted with the primary color over the chat background.
 * show makes it visible and sets the loading text for accessibility; fadeOut plays a fade
 * animation after a short delay, then sets the view to GONE when the animation ends.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.annotation.VisibleForTesting

import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.databinding.AsappFullScreenLoadingBinding
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.AnimationLightListener
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.getPrimaryColor

internal class ASAPPFullScreenLoadingView : RelativeLayout {
    /**
     * The binding is inflated here, before the init block below runs, because Kotlin runs
     * initializers in declaration order and the init block reads it.
     */
    @VisibleForTesting
    val binding = AsappFullScreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.fullScreenContainer.background = getChatBackground(context)
        binding.loadingSpinnerView.indeterminateTintList = ColorStateList.valueOf(getPrimaryColor(context))
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs)

    @Suppress("UnusedPrivateMember")
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    fun fadeOut() {
        // Already hidden, so no fade is started.
        if (visibility == View.GONE) {
            return
        }

        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.asapp_animation_fade_out)
        fadeOutAnimation.run {
            // The view does not keep the faded look after the animation; hiding it is left to the
            // GONE set in onAnimationEnd.
            fillAfter = false
            startOffset = FADE_START_OFFSET
            setAnimationListener(object : AnimationLightListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = View.GONE
                }
            })
        }

        startAnimation(fadeOutAnimation)
    }

    fun show() {
        visibility = View.VISIBLE
        AccessibilityUtil.makeViewAccessible(this, context.getString(R.string.asapp_loading))
    }

    private companion object {
        /**
         * Delay in milliseconds before the fade-out starts.
         */
        const val FADE_START_OFFSET = 50L
    }
}
