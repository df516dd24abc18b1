/*
 * Constraint block that pins a composable to its parent's bottom, at full parent width, with its
 * height set by its content.
 */
package com.aa.android.changetrip.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.matchParent
        scope.height = Dimension.wrapContent
    }
}
