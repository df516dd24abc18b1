/*
 * Constraint block for the top region, spanning the parent's width from the parent's top down to
 * the top of the given bottom content.
 */
package com.aa.android.changetrip.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TopContentConstraints(
    private val bottomContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.matchParent
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(bottomContent.top)
        // The height fills the space between those two links, so the region shrinks as the bottom
        // content grows.
        scope.height = Dimension.fillToConstraints
    }
}
