/*
 * Constraint block that places a composable directly below a divider by linking its top to the
 * divider's bottom.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PlatProDividerLink(private val platProDivider: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(platProDivider.bottom)
    }
}
