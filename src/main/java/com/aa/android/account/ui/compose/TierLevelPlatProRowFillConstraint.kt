/*
 * As a constrainAs block, it spans the element from execPlatVerticalCenter's top to
 * platProVerticalCenter's bottom, placed beside textSpacer's end.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TierLevelPlatProRowFillConstraint(
    private val execPlatVerticalCenter: ConstrainedLayoutReference,
    private val platProVerticalCenter: ConstrainedLayoutReference,
    private val textSpacer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(execPlatVerticalCenter.top)
            bottom.linkTo(platProVerticalCenter.bottom)
            start.linkTo(textSpacer.end)
            // With fillToConstraints the height tracks that span, so a top at 0 and a bottom at 40
            // give a height of 40, and without it the element keeps its measured height.
            height = Dimension.fillToConstraints
        }
    }
}
