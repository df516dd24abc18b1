/*
 * Invoked with a slice index, it checks the trip dates and, only when they pass, records the
 * updated details and opens search results for that index.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.NavHostController
import com.aa.android.changetrip.ChangeTripViewModel

internal class SearchResultsNavigator(
    private val viewModel: ChangeTripViewModel,
    private val navController: NavHostController,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val shouldContinue = viewModel.validateDates()
        if (shouldContinue) {
            viewModel.onDetailsUpdated()
            navController.navigate(ChangeTripNavDestinations.searchResultsRoute(index))
        }
    }
}
