/*
 * Constraint block for constrainAs that pins a composable's top edge to the horizontal barrier
 * anchor given at construction.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

private class ExecPlatBarrierLink(
    private val execPlatBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(execPlatBarrier)
    }
}
