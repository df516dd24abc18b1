/*
 * Constraint block that centers a composable vertically on a spacer reference, so both share the
 * same vertical midpoint.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class StartingThresholdSpacerCenter(private val startingThresholdSpacer: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(startingThresholdSpacer)
    }
}
