/*
 * Anchors a composable to its parent's top-end corner without setting width or height.
 */
package com.aa.android.changetrip.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ChangeTripSummaryTopEndConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
