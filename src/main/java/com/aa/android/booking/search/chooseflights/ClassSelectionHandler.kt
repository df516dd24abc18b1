/*
 * Turns class-selection actions into back-stack changes. Each action first pops the top entry,
 * then pushes the search results for the target slice or the summary.
 */
package com.aa.android.booking.search.chooseflights

import androidx.navigation.NavHostController

import com.aa.android.booking.ClassSelectionActions
import com.aa.android.compose_ui.exhaustive

internal class ClassSelectionHandler(
    private val navController: NavHostController,
    private val position: Int
) : (ClassSelectionActions) -> Unit {
    override operator fun invoke(action: ClassSelectionActions) {
        when (action) {
            is ClassSelectionActions.MoveToSlice -> {
                navController.popBackStack()
                // Example: a handler for position 1 getting MoveToSlice(1) pops twice, so the
                // results for slice 1 are not stacked twice. MoveToSlice(2) pops once.
                if (action.position == position) {
                    navController.popBackStack()
                }
                navController.navigate(BookingSearchResultsDestinations.searchResultsRoute(action.position))
            }
            ClassSelectionActions.MoveToSummary -> {
                navController.popBackStack()
                navController.navigate(BookingSearchResultsDestinations.summaryRoute())
            }
        }.exhaustive
    }
}
