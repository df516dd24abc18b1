/*
 * Opens the bottom sheet fully; expand() suspends, so callers need a coroutine.
 */
package com.aa.android.store.ui.activity

import androidx.compose.material.BottomSheetScaffoldState

internal suspend fun expandBottomSheet(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    bottomSheetScaffoldState.bottomSheetState.expand()
}
