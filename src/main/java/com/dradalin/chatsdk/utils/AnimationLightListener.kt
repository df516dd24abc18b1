package com.dradalin.chatsdk.utils

import android.view.animation.Animation

/**
 * An [Animation.AnimationListener] whose callbacks do nothing, so users override only what they
 * need.
 */
abstract class AnimationLightListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
