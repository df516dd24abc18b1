/*
 * Composes the trip summary destination: it reads the cache key, solution id and slice hash from
 * the back stack entry's arguments, sets the top bar, loads the summary for those values and
 * renders ChangeTripSummaryScreen. The screen's callbacks go to three collaborators: continue goes
 * to the summary view model, details and bag fees go through the nav listener, and a change clears
 * that slice's selections before popping back to its search results.
 */
package com.aa.android.changetrip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripSummaryViewModel

internal class TripSummaryNavContent(
    private val viewModel: ChangeTripViewModel,
    private val summaryViewModel: ChangeTripSummaryViewModel,
    private val flightSearchViewModel: ChangeTripFlightSearchViewModel,
    private val navListener: ChangeTripNavListener,
    private val navController: NavHostController
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Each absent argument falls back to an empty string, so none of the three values is ever
        // null.
        val cacheKey =
            it.arguments?.getString("KEY_CACHE_KEY")
                ?: ""
        val solutionId =
            it.arguments?.getString("KEY_SOLUTION_ID")
                ?: ""
        val sliceHash =
            it.arguments?.getString("KEY_SLICE_HASH")
                ?: ""
        viewModel.setTopBarTitle(stringResource(R.string.trip_summary_header))
        viewModel.topBarUiModel.setShowActionButton(false)

        // Keyed on all three values, so the summary is fetched again only when one of them
        // changes.
        LaunchedEffect(key1 = cacheKey, key2 = solutionId, key3 = sliceHash) {
            if (cacheKey != null && solutionId != null && sliceHash != null) {
                summaryViewModel.retrieveTripSummary(
                    cacheKey,
                    sliceHash,
                    solutionId,
                    viewModel.changeTripAnalytics?.ticketType
                )
            }
        }

        ChangeTripSummaryScreen(
            summaryUiModel = summaryViewModel.summaryUiModel,
            dialogModel = summaryViewModel.showDialog,
            onContinueClicked = { summaryViewModel.onContinueClicked() },
            onDetailsClicked = { index ->
                if (index == null) {
                    // A null index leaves the click with no effect.
                    return@ChangeTripSummaryScreen
                } else {
                    // Details open only when the flight search view model returns a selection
                    // model for this index.
                    flightSearchViewModel.getSelectionModel(index)?.let { selectionModel ->
                        navListener.onNavigate(Navigate.Details(selectionModel))
                    }
                }
            },
            onChangeClicked = { index ->
                if (index == null) {
                    return@ChangeTripSummaryScreen
                } else {
                    // Clearing and back navigation are handed to changeSelections as a block
                    // rather than run directly.
                    summaryViewModel.changeSelections {
                        flightSearchViewModel.clearSelections(index)
                        BackstackHelper.navigateBackTo( navController, BackstackHelper.BackstackDestination.SEARCH_RESULTS(index))
                    }
                }
            },
            onBagsAndOptionalFeesClicked = { navListener.onNavigate(Navigate.BagAndOptionalFees()) },
            onCitiBannerClicked = { }
        )

    }
}
