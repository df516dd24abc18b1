/*
 * As a constrainAs block, it centers the element vertically on the given row, so it lines up with
 * that row's middle whatever its own height.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TierLevelPlatRowCenterConstraint(
    private val platRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerVerticallyTo(platRow)
        }
    }
}
