/*
 * As a constrainAs block, it links the element's top to the supplied horizontal anchor, so the
 * element's vertical position follows wherever that anchor is laid out.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class TierLevelPlatBarrierConstraint(
    private val platBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(platBarrier)
        }
    }
}
