/*
 * Sets the shared top bar to the change-trip header and hides its action button. A screen-tracking
 * effect runs once. The route then renders the update-details screen from the shared view model's
 * callouts, flights, details model and selected slice indexes. Continue is handled by a
 * SearchResultsNavigator built from the same view model and nav controller.
 */
package com.aa.android.changetrip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.aa.android.R
import com.aa.android.changetrip.ChangeTripViewModel

class ChangeTripUpdateDetailsRoute(
    private val viewModel: ChangeTripViewModel,
    private val navListener: ChangeTripNavListener,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        viewModel.setTopBarTitle(stringResource(R.string.change_trip_header))
        viewModel.topBarUiModel.showActionButton = false

        // With a constant null key, the effect starts once when the route enters composition and
        // is not restarted on recomposition.
        LaunchedEffect(null, TrackUpdateTripScreenEffect(viewModel))
        ChangeTripUpdateDetailsScreen(
            callouts = viewModel.updateDetailsUiModel.observeEditTripCallouts(),
            navListener = navListener,
            flights = viewModel.allFlights,
            updateDetailsUiModel = viewModel.updateDetailsUiModel,
            selectedSliceIndexes = viewModel.selectedSliceIndexes,
            onContinueClicked = SearchResultsNavigator(
                viewModel = viewModel,
                navController = navController
            ),
        )
    }
}
