/*
 * Constrains the alert text horizontally between the alert icon's end, plus 8dp, and the caret's
 * start. It keeps 8dp margins to the parent's top and bottom and centers the text vertically in
 * the parent.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Fits the alert text between the alert icon and the caret. */
internal class AlertTextIconCaretLayout(
    private val caret: ConstrainedLayoutReference,
    private val alertIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            centerVerticallyTo(parent)
            top.linkTo(parent.top, 8.dp)
            bottom.linkTo(parent.bottom, 8.dp)
            end.linkTo(caret.start)
            start.linkTo(alertIcon.end, 8.dp)
            // Sets the width to the gap between icon and caret, so long text wraps or ellipsizes
            // instead of running under the caret.
            width = Dimension.fillToConstraints
        }
    }

}
