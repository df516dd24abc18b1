/*
 * As a constrainAs block, it places the element directly below the given row by linking its top to
 * the row's bottom.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TierLevelPlatRowBottomConstraint(
    private val platRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(platRow.bottom)
        }
    }
}
