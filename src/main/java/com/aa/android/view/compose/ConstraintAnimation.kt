/*
 * Drives a two-state constraint animation from a channel of target sets, putting each new target
 * into the slot the layout is leaving for and animating progress toward it.
 */
package com.aa.android.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateConstraintSets(
    channel: Channel<ConstraintSet>,
    direction: MutableState<Int>,
    progress: Animatable<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    // Suspends until each set arrives and returns only once the channel is closed.
    for (nextConstraint in channel) {
        var mostRecentConstraint = nextConstraint
        // A constraint already waiting in the channel replaces the one just received
        channel.tryReceive().getOrNull()?.let {
            mostRecentConstraint = it
        }
        val interruptingConstraint = mostRecentConstraint
        // When direction is 1, the next run goes from start to end, so the target is compared with
        // start; when it is 0, the target is compared with end. A target equal to that set starts
        // no animation.
        if (interruptingConstraint != if (direction.value == 1) startConstraint.value else endConstraint.value) {
            if (direction.value == 1) {
                endConstraint.value = interruptingConstraint
            } else {
                startConstraint.value = interruptingConstraint
            }
            progress.animateTo(direction.value.toFloat(), animationSpec)
            // Example: with direction 1, progress animates to 1.0 and direction then becomes 0, so
            // the next target is written into start and progress runs back to 0.
            direction.value = if (direction.value == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
