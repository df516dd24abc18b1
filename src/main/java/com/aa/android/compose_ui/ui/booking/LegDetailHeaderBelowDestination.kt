/*
 * Constraint block placing an element 8 dp below the destination code and start-aligned with it,
 * so the two share a left edge.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LegDetailHeaderBelowDestination(
    private val destinationCode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(destinationCode.bottom, 8.dp)
        start.linkTo(destinationCode.start)
    }
}
