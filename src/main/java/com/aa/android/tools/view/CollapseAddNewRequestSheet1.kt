/*
 * Collapses the scaffold's bottom sheet, suspending until the collapse animation finishes.
 */
package com.aa.android.tools.view

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun collapseAddNewRequestSheet(bottomSheetState: BottomSheetScaffoldState) {
    bottomSheetState.bottomSheetState.collapse()
}
