/*
 * Shows a full-screen loading spinner over the chat background and hides it with a fade. Each of
 * the three constructors inflates the same layout and tints the spinner with the primary color.
 * show makes the view visible and gives it an accessibility label. fadeOut plays a fade animation
 * and sets the view to GONE only when that animation ends.
 */
package com.dradalin.chatsdk.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.utils.AccessibilityUtil
import com.dradalin.chatsdk.utils.AnimationLightListener
import com.dradalin.chatsdk.utils.getChatBackground
import com.dradalin.chatsdk.utils.getPrimaryColor

class ASAPPFullScreenLoadingView : RelativeLayout {
    constructor(context: Context) : super(context) {

        inflate(context, R.layout.asapp_full_screen_loading, this)

        findViewById<LinearLayout>(R.id.fullScreenContainer).background =
                context.getChatBackground()

        findViewById<ProgressBar>(R.id.loadingSpinnerView).indeterminateTintList =
                ColorStateList.valueOf(context.getPrimaryColor())
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        inflate(context, R.layout.asapp_full_screen_loading, this)

        findViewById<LinearLayout>(R.id.fullScreenContainer).background =
                context.getChatBackground()

        findViewById<ProgressBar>(R.id.loadingSpinnerView).indeterminateTintList =
                ColorStateList.valueOf(context.getPrimaryColor())
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        inflate(context, R.layout.asapp_full_screen_loading, this)

        findViewById<LinearLayout>(R.id.fullScreenContainer).background =
                context.getChatBackground()

        findViewById<ProgressBar>(R.id.loadingSpinnerView).indeterminateTintList =
                ColorStateList.valueOf(context.getPrimaryColor())
    }

    /**
     * Returns early when the view is already GONE, so a repeated call does not play the fade on a
     * hidden view.
     */
    fun fadeOut() {
        if (this.visibility == View.GONE) {
            return
        }

        val animation = AnimationUtils.loadAnimation(context, R.anim.asapp_animation_fade_out)
        // With fillAfter false, the view does not keep the faded-out state. The end listener makes
        // it GONE instead, so a later show only needs to set VISIBLE.
        animation.fillAfter = false
        // The fade starts after a 50 ms delay.
        animation.startOffset = 50
        animation.setAnimationListener(object : AnimationLightListener() {
            override fun onAnimationEnd(animation: Animation?) {
                // Visibility changes only when the animation ends. Until then the view stays
                // VISIBLE, and calling fadeOut again starts the fade anew.
                this@ASAPPFullScreenLoadingView.visibility = View.GONE
            }
        })

        this.startAnimation(animation)
    }

    fun show() {
        // A fade already started by fadeOut keeps running, and its end callback still sets the
        // view to GONE after this.
        this.visibility = View.VISIBLE
        AccessibilityUtil.makeViewAccessible(this,context.getString(R.string.asapp_loading))
    }
}
