/*
 * As a constrainAs block, it pins the element's top to the given divider's bottom, which places
 * the element directly below it and leaves the other edges unconstrained.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TierLevelGoldDividerConstraint(
    private val goldDivider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(goldDivider.bottom)
        }
    }
}
