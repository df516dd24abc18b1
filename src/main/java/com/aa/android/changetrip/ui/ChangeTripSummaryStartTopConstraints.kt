/*
 * Anchors a composable to its parent's top-start corner without setting width or height.
 */
package com.aa.android.changetrip.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ChangeTripSummaryStartTopConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
