package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the alert icon at the start of the header box, centered vertically on it. */
internal class AlertTextLinkToHeaderStart(
    private val headerBox: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Inset 12dp from the header box's start. The alert text's start is linked 8dp past
            // this icon's end.
            start.linkTo(headerBox.start, 12.dp)
            centerVerticallyTo(headerBox)
        }
    }
}
