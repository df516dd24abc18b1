/*
 * Acts as a back handler that asks the host to navigate back only while the bottom sheet is
 * collapsed, and otherwise does nothing.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.material.BottomSheetScaffoldState

class BookingSearchResultsBackAction(
        val scaffoldState: BottomSheetScaffoldState,
        val hostNavigation: (Navigate) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (scaffoldState.bottomSheetState.isCollapsed) {
            hostNavigation.invoke(Navigate.Back)
        }
    }
}
