package com.aa.android.compose_ui.ui.booking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Makes the header box as wide as the parent. */
internal object AlertTextMatchParentWidth : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The icon and caret center vertically on this box, which spans the full row.
        scope.width = Dimension.matchParent
    }
}
