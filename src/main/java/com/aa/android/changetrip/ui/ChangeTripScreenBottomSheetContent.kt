package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.aa.android.changetrip.ChangeTripViewModel

/**
 * Bottom sheet content that shows the view model's current sheet content.
 */
internal class ChangeTripScreenBottomSheetContent(
    private val viewModel: ChangeTripViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(bottomSheetScaffold: ColumnScope) {
        // The ColumnScope receiver is unused; the view model supplies whatever the sheet shows.
        viewModel.sheetContent()
    }
}
