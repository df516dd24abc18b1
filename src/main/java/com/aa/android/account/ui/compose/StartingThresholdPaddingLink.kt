/*
 * Constraint block that makes a composable end above a padding reference, linking its bottom edge
 * to that reference's top edge.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class StartingThresholdPaddingLink(private val startingThresholdPadding: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(startingThresholdPadding.top)
    }
}
