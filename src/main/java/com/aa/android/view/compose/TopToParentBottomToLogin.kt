/*
 * Constraint block that fits a composable between the parent's top and the loginButton's top,
 * centered horizontally, and leaves visibility as other blocks set it.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopToParentBottomToLogin(private val loginButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.bottom.linkTo(loginButton.top)
        constrain.centerHorizontallyTo(constrain.parent)
    }
}
