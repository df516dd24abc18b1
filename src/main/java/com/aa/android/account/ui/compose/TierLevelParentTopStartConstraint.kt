/*
 * Shared constrainAs block that anchors the element at the parent's top-start corner through its
 * top and start edges.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object TierLevelParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
