/*
 * Gives a composable the full parent width and a height equal to the vertical gap between the
 * parent's top and the top of loginContent.
 */
package com.aa.android.booking.search.summary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BookingSummaryLoginContentConstraints(
        private val loginContent: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        width = Dimension.matchParent
        top.linkTo(parent.top)
        bottom.linkTo(loginContent.top)
        // fillToConstraints is what ties the height to those two vertical links.
        height = Dimension.fillToConstraints
    }
}
