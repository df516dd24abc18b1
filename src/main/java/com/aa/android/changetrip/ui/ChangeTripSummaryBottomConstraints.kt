/*
 * Pins a composable to its parent's bottom edge at full parent width, letting its height wrap its
 * content.
 */
package com.aa.android.changetrip.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ChangeTripSummaryBottomConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.matchParent
        scope.height = Dimension.wrapContent
    }
}
