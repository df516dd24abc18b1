/*
 * As a constrainAs block, it places the element directly under the given divider by linking its
 * top to the divider's bottom edge.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TierLevelPlatDividerConstraint(
    private val platDivider: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(platDivider.bottom)
        }
    }
}
