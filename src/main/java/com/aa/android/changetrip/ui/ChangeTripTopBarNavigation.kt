/*
 * Handles the top bar's back click by sending Navigate.Back to the listener only while the bottom
 * sheet is collapsed; otherwise the click does nothing.
 */
package com.aa.android.changetrip.ui

import androidx.compose.material.BottomSheetScaffoldState

internal class ChangeTripTopBarNavigation(
    private val state: BottomSheetScaffoldState,
    private val navListener: ChangeTripNavListener,
) : () -> Unit {
    override fun invoke() {
        if (state.bottomSheetState.isCollapsed) {
            navListener.onNavigate(Navigate.Back)
        }
    }
}
