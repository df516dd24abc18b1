/*
 * Same layout as the destination block but for the origin: the element sits 8 dp under the origin
 * code and shares its start edge.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LegDetailHeaderBelowOrigin(
    private val originCode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(originCode.bottom, 8.dp)
        start.linkTo(originCode.start)
    }
}
