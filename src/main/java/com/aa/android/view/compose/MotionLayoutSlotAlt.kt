/*
 * Composable wrapper built from a MotionLayoutScope and a content lambda; invoking it composes the
 * content directly, with nothing added before or after.
 */
package com.aa.android.view.compose

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayoutScope

@OptIn(ExperimentalMotionApi::class)
class MotionLayoutSlotAlt(
    private val scope: MotionLayoutScope,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
