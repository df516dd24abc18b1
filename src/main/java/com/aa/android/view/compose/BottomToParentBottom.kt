/*
 * Constraint block that pins a composable's bottom to the parent's bottom, centers it
 * horizontally, and forces it visible, overriding any earlier visibility setting.
 */
package com.aa.android.view.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal object BottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.bottom.linkTo(constrain.parent.bottom)
        constrain.centerHorizontallyTo(constrain.parent)
        constrain.visibility = Visibility.Visible
    }
}
