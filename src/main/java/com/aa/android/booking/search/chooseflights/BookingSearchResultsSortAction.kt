/*
 * Supplies the top bar's trailing action as a composable that takes a RowScope and draws a
 * clickable, lower-case sort label, which asks the host navigation to open sorting. It reads the
 * view model's top bar flag and the bottom sheet state on each composition, so the label appears
 * only when both allow it.
 */
package com.aa.android.booking.search.chooseflights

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
import com.aa.android.booking.BookingViewModel

internal class BookingSearchResultsSortAction(
        private val viewModel: BookingViewModel,
        private val scaffoldState: BottomSheetScaffoldState,
        private val hostNavigation: (Navigate) -> Unit
) : (@Composable (RowScope) -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        // The empty branches render nothing. The label is hidden whenever the top bar model
        // disallows an action button, or while the sheet is not collapsed, and the first check
        // wins.
        when {
            !viewModel.topBarUiModel.showActionButton -> { }
            !scaffoldState.bottomSheetState.isCollapsed -> { }
            else -> {
                Text(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    text = stringResource(id = R.string.menu_search_results_sort_title_lower_case),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable {
                            // Only the request goes to the host here, and this class keeps no sort
                            // state of its own.
                            hostNavigation.invoke(Navigate.Sort)
                        }
                )
            }
        }
    }
}
