/*
 * As a constrainAs block, it stacks the element below the given row by linking its top to the
 * row's bottom edge.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TierLevelPlatProRowBottomConstraint(
    private val platProRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(platProRow.bottom)
        }
    }
}
