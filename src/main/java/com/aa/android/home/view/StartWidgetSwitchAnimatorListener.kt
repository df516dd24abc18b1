/*
 * Animator listener that, when the animation ends, tells reservationSearchViewModel it has
 * finished, but only for widgetIndex 1.
 */
package com.aa.android.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class StartWidgetSwitchAnimatorListener(
    private val widgetIndex: Int,
    private val activity: HomeActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (widgetIndex == 1) {
            // The ?. call skips the notification when reservationSearchViewModel is null.
            activity.reservationSearchViewModel?.viewFinishedAnimating()
        }
    }
}
