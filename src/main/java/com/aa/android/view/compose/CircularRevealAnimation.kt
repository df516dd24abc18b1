/*
 * Animates the reveal radius up to maxRadiusPx, 600 ms long after a 600 ms delay, then marks the
 * reveal as done.
 */
package com.aa.android.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

@Suppress("MagicNumber")
suspend fun runCircularReveal(
    radius: Animatable<Float, AnimationVector1D>,
    maxRadiusPx: Float,
    hasCircularRevealAnimated: MutableState<Boolean>
) {
    radius.animateTo(
        targetValue = maxRadiusPx,
        animationSpec = tween(
            durationMillis = 600,
            delayMillis = 600,
            easing = CubicBezierEasing(0.14f, -0.11f, 1f, -0.04f)
        )
    )
    // Skipped when the animation is cancelled, because animateTo then throws, so the flag stays
    // unchanged.
    hasCircularRevealAnimated.value = true
}
