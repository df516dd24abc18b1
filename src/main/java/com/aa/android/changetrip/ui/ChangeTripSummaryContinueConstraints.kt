/*
 * Stretches a composable at full parent width from the parent's top to the given reference's top.
 */
package com.aa.android.changetrip.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChangeTripSummaryContinueConstraints(
    private val continueContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.matchParent
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(continueContent.top)
        // Height fills the space between both vertical links.
        scope.height = Dimension.fillToConstraints
    }
}
