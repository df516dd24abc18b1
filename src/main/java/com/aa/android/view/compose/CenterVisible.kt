/*
 * Constraint block that centers a composable on the parent in both directions and makes it
 * visible.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal object CenterVisible : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.centerTo(constrain.parent)
        constrain.visibility = Visibility.Visible
    }
}
