/*
 * A callback that offers its fixed constraint set to the channel without suspending and ignores
 * whether the send succeeded.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetSendLambda(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
