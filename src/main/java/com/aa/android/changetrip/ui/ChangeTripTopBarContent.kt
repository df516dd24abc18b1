/*
 * Renders the change-trip top bar by handing the view model's string and composable titles, the
 * sort action and the back handler to AATopBar, with both handlers sharing one scaffold state and
 * nav listener.
 */
package com.aa.android.changetrip.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.topBar

internal class ChangeTripTopBarContent(
    private val viewModel: ChangeTripViewModel,
    private val state: BottomSheetScaffoldState,
    private val navListener: ChangeTripNavListener,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // The actions slot builds a new ChangeTripTopBarActions each time it runs and calls it
        // with the slot's RowScope.
        AATopBar(
            title = viewModel.topBarUiModel.stringTitle,
            titleComposable = viewModel.topBarUiModel.composableTitle,
            actions = { ChangeTripTopBarActions(viewModel, state, navListener)(this) },
            onNavClicked = ChangeTripTopBarNavigation(state, navListener),
            backgroundColor = MaterialTheme.colors.topBar,
            contentColor = Color.White
        )
    }
}
