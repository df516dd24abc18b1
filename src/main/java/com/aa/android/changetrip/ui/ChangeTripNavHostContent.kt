/*
 * Provides two composable function objects for the change-trip navigation host. The first draws an
 * optional error dialog and then the whole nav graph. The second renders the class-selection
 * destination. It reads a slice id and position from the back-stack entry and loads that slice's
 * cabin classes when the destination enters composition or the id changes. If the itinerary data
 * is gone, it returns to flight selection. Choices made on the class screen either navigate with a
 * route built by the view model or go through the shared ChangeTripNavListener.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.aa.android.R
import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripChooseClassViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripSummaryViewModel
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils

/**
 * NavHostContent composable is used to show error dialog and display the current screen in the NavHost
 */
internal class ChangeTripNavHostContent(
    private val errorDialogUiModel: LiveData<AADialogUiModel>,
    private val navController: NavHostController,
    private val viewModel: ChangeTripViewModel,
    private val flightSearchViewModel: ChangeTripFlightSearchViewModel,
    private val chooseClassViewModel: ChangeTripChooseClassViewModel,
    private val summaryViewModel: ChangeTripSummaryViewModel,
    private val navListener: ChangeTripNavListener
) : @Composable (PaddingValues) -> Unit {
    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(it: PaddingValues) {
        // The dialog is drawn only while the observed model is non-null. When it is null, nothing
        // extra is drawn.
        errorDialogUiModel.observeAsState().value?.let { dialogUiModel ->
            AADialog(dialogUiModel)
        }

        // The nav host is composed whether or not the dialog shows, so the current screen stays
        // beneath it.
        ChangeTripNavHost(navController, viewModel, flightSearchViewModel, chooseClassViewModel, summaryViewModel, navListener)
    }
}

/**
 * Content of the ChooseClass destination of the change-trip nav host.
 */
internal class ChooseClassDestination(
    private val viewModel: ChangeTripViewModel,
    private val chooseClassViewModel: ChangeTripChooseClassViewModel,
    private val flightSearchViewModel: ChangeTripFlightSearchViewModel,
    private val navController: NavHostController,
    private val navListener: ChangeTripNavListener,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // With no arguments bundle, the id is null and the position is -1. A bundle that has no
        // position key gives 0 from Bundle.getInt, not -1.
        val sliceUniqueId: String? = if (it.arguments != null) it.arguments!!.getString("KEY_SLICE_ID") else null
        val slicePosition = if (it.arguments != null) it.arguments!!.getInt("KEY_SLICE_POSITION") else -1

        // Both values are needed. If either check fails, this destination emits no UI at all.
        if (sliceUniqueId != null && slicePosition != -1) {
            // These calls update the shared top bar state on every recomposition of this branch.
            viewModel.setTopBarTitle(stringResource(R.string.choose_class_header))
            viewModel.topBarUiModel.setShowActionButton(false)

            // Load the classes for this slice, or go back to flight selection when its data is missing
            LaunchedEffect(key1 = sliceUniqueId) {
                // The itinerary is looked up by position and id together. A null result leads to
                // the fallback branch below.
                val itineraryUiModel = flightSearchViewModel.getChangeTripItineraryUiModel(slicePosition, sliceUniqueId)

                val cacheKey: String? = itineraryUiModel?.cacheKey
                val cabins = flightSearchViewModel.getSolutionList(sliceUniqueId)?.solutionIndexList
                // For example, if a cacheKey exists but getSolutionList returns null for this id,
                // no classes are requested and the user goes back.
                if (cacheKey != null && cabins != null) {
                    // The screen view is tracked only after classes are requested, so the fallback
                    // path logs nothing.
                    chooseClassViewModel.retrieveClasses(slicePosition, cacheKey, cabins)
                    // retrieve the class list and track the screen view
                    EventUtils.trackEvent(
                        Event.ScreenView(
                            chooseClassViewModel.getAnalyticScreenType(slicePosition),
                            chooseClassViewModel.getChangeTripChooseClassAnalyticData(slicePosition)
                        )
                    )
                } else {
                    navController.navigate("ChooseFlight") {
                        // Inclusive popUpTo removes the existing ChooseFlight entry and anything
                        // above it, so only the new ChooseFlight remains.
                        popUpTo("ChooseFlight") { inclusive = true }
                    }
                }
            }

            // The callbacks run in order: class chosen, details requested, seat availability
            // requested. The class callback ignores its trailing Boolean.
            ChangeTripChooseClassScreen(
                sliceUniqueId,
                chooseClassViewModel.chooseClassUiModel.observeCallouts(),
                chooseClassViewModel.chooseClassUiModel,
                { cacheKey: String, solutionId: String, extraValue: String?, _: Boolean ->
                    navController.navigate(
                        viewModel.onClassSelected(
                            slicePosition,
                            sliceUniqueId,
                            cacheKey,
                            solutionId,
                            extraValue
                        )
                    )
                },
                {
                    // The itinerary is read again at click time instead of reusing the effect's
                    // value. If it is null, the click does nothing.
                    val itineraryUiModel = flightSearchViewModel.getChangeTripItineraryUiModel(slicePosition, sliceUniqueId)
                    itineraryUiModel?.let { model ->
                        navListener.onNavigate(Navigate.Details(model))
                    }
                },
                { sliceHash: String ->
                    navListener.onNavigate(Navigate.SeatsAvailability(sliceHash))
                }
            )
        }
    }
}
