/*
 * Constraint block that stretches a composable vertically from the top of one reference to the
 * bottom of another, starting right after a spacer's end.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class GoldStartingThresholdLayout(
    private val goldVerticalCenter: ConstrainedLayoutReference,
    private val goldStartingThresholdCenter: ConstrainedLayoutReference,
    private val textSpacer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(goldVerticalCenter.top)
        constrainAs.bottom.linkTo(goldStartingThresholdCenter.bottom)
        constrainAs.start.linkTo(textSpacer.end)
        // Without fillToConstraints the height would follow the content rather than the gap
        // between the two linked edges.
        constrainAs.height = Dimension.fillToConstraints
    }
}
