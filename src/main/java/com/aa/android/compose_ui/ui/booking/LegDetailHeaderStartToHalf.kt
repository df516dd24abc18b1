/*
 * Constraint block that starts an element at the half vertical anchor and aligns its top with the
 * origin code's top.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class LegDetailHeaderStartToHalf(
    private val half: ConstraintLayoutBaseScope.VerticalAnchor,
    private val originCode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        // No margin is given, so the element begins exactly on the anchor line.
        start.linkTo(half)
        top.linkTo(originCode.top)
    }
}
