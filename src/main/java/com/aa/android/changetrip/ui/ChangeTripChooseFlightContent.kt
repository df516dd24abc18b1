/*
 * Hosts the choose-flight step of change trip in a navigation graph. Each composition sets the top
 * bar, starts an eligibility retrieval once, and draws the flight list from the view model's
 * eligibility UI model. When that model says flight choice should be skipped, it jumps straight to
 * UpdateDetails. Otherwise the slice indexes the user picks are written back into the view model
 * before it navigates there.
 */
package com.aa.android.changetrip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.changetrip.ChangeTripViewModel

internal class ChangeTripChooseFlightContent(
    private val viewModel: ChangeTripViewModel,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        viewModel.setTopBarTitle(stringResource(R.string.change_trip_header))
        viewModel.topBarUiModel.setShowActionButton(false)
        // The constant key means this runs when the destination first enters composition, not on
        // each recomposition.
        LaunchedEffect(key1 = null) { retrieveChangeTripEligibility(viewModel) }
        val observeSkipChooseFlights =
            viewModel.eligibilityUiModel.observeSkipChooseFlights()?.value
        if (observeSkipChooseFlights == true) {
            navController.navigate("UpdateDetails", PopUpToChooseFlight)
            // Clearing the flag keeps later recompositions from navigating again.
            viewModel.eligibilityUiModel.setSkipChooseFlights(null)
        }
        ChangeTripChooseFlightScreen(
            loading = viewModel.eligibilityUiModel.observeLoading().value,
            callouts = viewModel.eligibilityUiModel.observeFlightSelectionCallouts(),
            showContent = viewModel.eligibilityUiModel.observeDisplayContent().value,
            flights = viewModel.eligibilityUiModel.observeFlights(),
            currentSelections = viewModel.selectedSliceIndexes,
            onContinueClicked = { selectedSliceIndexes ->
                viewModel.clearSelectedFlights()
                selectedSliceIndexes.forEach {
                    viewModel.selectFlightToChange(
                        it.toInt()
                    )
                }
                navController.navigate("UpdateDetails")
            }
        )
    }
}
