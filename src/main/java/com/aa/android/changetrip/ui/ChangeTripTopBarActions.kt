package com.aa.android.changetrip.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.changetrip.ChangeTripViewModel

/**
 * Implements the top bar's actions slot as a function of the RowScope, so an instance can be
 * passed straight to AATopBar as actions.
 */
internal class ChangeTripTopBarActions(
    private val viewModel: ChangeTripViewModel,
    private val state: BottomSheetScaffoldState,
    private val navListener: ChangeTripNavListener,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The sort action is only offered while the bottom sheet is collapsed
        if (viewModel.topBarUiModel.showActionButton && state.bottomSheetState.isCollapsed) {
            val sortText = stringResource(R.string.menu_search_results_sort_title)
            // Only the end edge is padded, leaving 16dp between the sort text and the bar's
            // trailing edge. The click handler receives only the nav listener, not the view model.
            Text(
                text = sortText,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .clickable(onClick = ChangeTripScreenSortNavigation(navListener)),
                color = MaterialTheme.colors.onPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
