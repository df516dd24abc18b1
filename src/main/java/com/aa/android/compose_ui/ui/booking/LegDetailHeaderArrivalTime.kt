/*
 * Constraint block that top-aligns an element with the arrival time and places it between the
 * arrival time's end and the parent's end.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LegDetailHeaderArrivalTime(private val arrivalTime: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(arrivalTime.top)
        start.linkTo(arrivalTime.end)
        end.linkTo(parent.end)
    }
}
