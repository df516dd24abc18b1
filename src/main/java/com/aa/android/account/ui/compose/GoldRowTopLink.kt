/*
 * Constraint block that places a composable directly below a row by linking its top to the row's
 * bottom.
 */
package com.aa.android.account.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GoldRowTopLink(private val goldRow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(goldRow.bottom)
    }
}
