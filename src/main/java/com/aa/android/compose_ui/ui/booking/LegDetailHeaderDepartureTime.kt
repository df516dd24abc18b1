/*
 * Constraint block that vertically centres an element on the departure time by linking both its
 * top and bottom to it, and ends it 29 dp before the half anchor.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class LegDetailHeaderDepartureTime(
    private val departureTime: ConstrainedLayoutReference,
    private val half: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(departureTime.top)
        bottom.linkTo(departureTime.bottom)
        // With no start link, this end constraint alone sets the element's horizontal position.
        end.linkTo(half, 29.dp)
    }
}
