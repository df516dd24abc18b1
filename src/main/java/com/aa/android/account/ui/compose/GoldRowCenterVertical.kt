/*
 * Constraint block that centers a composable vertically on a row reference, linking its top and
 * bottom to that row's.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GoldRowCenterVertical(private val goldRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.centerVerticallyTo(goldRow)
    }
}
