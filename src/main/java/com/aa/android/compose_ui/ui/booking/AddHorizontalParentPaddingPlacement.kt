/*
 * Places one measured placeable shifted horizontally by a Dp amount rounded to pixels, at vertical
 * offset zero.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class AddHorizontalParentPaddingPlacement(
    private val placeable: Placeable,
    private val scope: MeasureScope,
    private val horizontal: Dp
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // place, unlike placeRelative, does not mirror this offset in right-to-left layouts.
            placeable.place(
                with(scope) { horizontal.roundToPx() },
                0
            )
        }
    }
}
