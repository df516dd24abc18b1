/*
 * Suspends until the scaffold's bottom sheet has animated to its collapsed state.
 */
package com.aa.android.tools.view

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun collapseNewRequestSheet(bottomSheetState: BottomSheetScaffoldState) {
    bottomSheetState.bottomSheetState.collapse()
}
