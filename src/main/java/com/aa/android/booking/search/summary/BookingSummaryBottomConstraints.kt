/*
 * Constrains a composable to the parent's bottom edge at full parent width, with its height sized
 * to its own content.
 */
package com.aa.android.booking.search.summary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BookingSummaryBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        bottom.linkTo(parent.bottom)
        width = Dimension.matchParent
        height = Dimension.wrapContent
    }
}
