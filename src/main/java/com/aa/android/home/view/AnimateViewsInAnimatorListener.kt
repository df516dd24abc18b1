/*
 * Animator listener that calls FeatureActionsManager.notifyReady once the animation it is attached
 * to has finished.
 */
package com.aa.android.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.aa.android.util.FeatureActionsManager

class AnimateViewsInAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        FeatureActionsManager.notifyReady()
    }
}
