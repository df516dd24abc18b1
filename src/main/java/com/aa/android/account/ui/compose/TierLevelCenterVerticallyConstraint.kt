/*
 * Used as a constrainAs block, it centers the constrained element vertically on the reference
 * passed in and leaves horizontal placement untouched.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TierLevelCenterVerticallyConstraint(
    private val platProRow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            centerVerticallyTo(platProRow)
        }
    }
}
