/*
 * As a constrainAs block, it spans the element from platProVerticalCenter's top to
 * platVerticalCenter's bottom, placed beside textSpacer's end.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TierLevelPlatProFillConstraint(
    private val platProVerticalCenter: ConstrainedLayoutReference,
    private val platVerticalCenter: ConstrainedLayoutReference,
    private val textSpacer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(platProVerticalCenter.top)
            bottom.linkTo(platVerticalCenter.bottom)
            start.linkTo(textSpacer.end)
            // The height becomes the gap between those two links, whereas wrapped content would
            // instead be centered within that gap.
            height = Dimension.fillToConstraints
        }
    }
}
