package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

/** Places the caret at the parent's end; it stays invisible while the expanded state is unknown. */
internal class AlertTextEndAndVisibility(
    private val headerBox: ConstrainedLayoutReference,
    private val expanded: MutableState<Boolean?>,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // This links to the parent rather than the header box. Both have the same end because
            // the header box matches the parent's width.
            end.linkTo(parent.end, 24.dp)
            centerVerticallyTo(headerBox)
            // Invisible keeps the caret's space, so the text's end link does not move once the
            // state becomes known.
            visibility =
                if (expanded.value != null) Visibility.Visible else Visibility.Invisible
        }
    }

}
