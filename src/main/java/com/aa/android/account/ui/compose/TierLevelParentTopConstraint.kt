/*
 * Shared constrainAs block that pins the element's top to the parent's top and leaves horizontal
 * placement unconstrained.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object TierLevelParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
        }
    }
}
