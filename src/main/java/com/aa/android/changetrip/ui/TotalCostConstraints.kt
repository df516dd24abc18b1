/*
 * Places a composable at the parent's start edge, directly below the given total cost reference.
 */
package com.aa.android.changetrip.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TotalCostConstraints(
    private val totalCost: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // Leaves an 8 dp gap under the reference.
        scope.top.linkTo(totalCost.bottom, 8.dp)
    }
}
