/*
 * As a constrainAs block, it ties only the element's top to the given horizontal anchor, and its
 * bottom and horizontal edges keep ConstraintLayout defaults.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class TierLevelPlatProBarrierConstraint(
    private val platProBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(platProBarrier)
        }
    }
}
