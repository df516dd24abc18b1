/*
 * Constraint block that places a composable right under the given loginButton reference, centers
 * it across the parent and sets it visible.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class TopBelowLoginButton(private val loginButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // Only the top is linked, so the element's height comes from its content rather than being
        // stretched.
        constrain.top.linkTo(loginButton.bottom)
        constrain.centerHorizontallyTo(constrain.parent)
        constrain.visibility = Visibility.Visible
    }
}
