/*
 * Sets up the search-results screen for one slice of a trip change. The slice position comes from
 * the back-stack entry arguments and defaults to 0. The route sets the shared top bar title and
 * action button, then renders the screen from the flight search view model's state. A
 * LaunchedEffect loads the flights and logs one screen-view event each time the slice index
 * changes. Slice taps either open a book-at-airport popup or go to the choose-class route, details
 * and seats go to the nav listener, and each sort choice is logged before it is applied.
 */
package com.aa.android.changetrip.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.changetrip.ChangeTripViewModel
import com.aa.android.changetrip.viewmodel.ChangeTripFlightSearchViewModel
import com.aa.android.changetrip.viewmodel.SortType
import com.aa.android.compose_ui.ui.changetrip.ChangeTripItineraryUiModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.network.exceptions.ExceptionUtils

class ChangeTripSearchResultsRoute(
    private val viewModel: ChangeTripViewModel,
    private val flightSearchViewModel: ChangeTripFlightSearchViewModel,
    private val navGraphBuilder: NavGraphBuilder,
    private val navController: NavHostController,
    private val navListener: ChangeTripNavListener,
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // If the arguments bundle is null, the elvis gives 0. A bundle without the key also gives
        // 0, because getInt returns 0 for a missing key.
        val sliceIndex = it.arguments?.getInt("KEY_SLICE_POSITION") ?: 0
        viewModel.setTopBarTitle(sliceIndex = sliceIndex)
        viewModel.topBarUiModel.showActionButton = true
        // Keying on sliceIndex means the flights are fetched and the screen view is logged only
        // when the index changes. Without the effect, every recomposition would fetch again and
        // log another screen view.
        LaunchedEffect(key1 = sliceIndex) {
            flightSearchViewModel.retrieveFlights(sliceIndex)
            // The map is mutable so PNR fields can be merged in after it is built.
            val analyticsData = mutableMapOf<String, Any>(
                "amr.channel" to AnalyticsUtil.AmrChannel.CHANGE_RES.value,
                "amr.page_name" to flightSearchViewModel.getAnalyticPageName(sliceIndex).value,
            )
            // If changeTripAnalytics or its pnrInfo is null, the event carries only the channel
            // and page name.
            viewModel.changeTripAnalytics?.pnrInfo?.let {
                analyticsData.putAll(AnalyticsUtil.getAnalyticsPnrInfo(it))
            }

            EventUtils.trackEvent(
                event = Event.ScreenView(
                    screenType = flightSearchViewModel.getAnalyticScreenType(sliceIndex),
                    data = analyticsData
                )
            )
        }
        // The context is read during composition because the sort callback runs later, outside
        // composition, and needs it to turn the sort label resource into text.
        val context = LocalContext.current
        ChangeTripSearchResultScreen(
            itineraryUiModel = flightSearchViewModel.itineraryUiModel,
            changeTripSearchHeaderUiModel = flightSearchViewModel.changeTripSearchHeaderUiModel,
            dialogModel = flightSearchViewModel.showDialog,
            cities = flightSearchViewModel.cities(),
            sliceIndex = sliceIndex,
            onSliceClick = {
                if (it.mustBookAtAirport) {
                    // Slices flagged mustBookAtAirport show a popup and never navigate.
                    flightSearchViewModel.showBookAtAirportPopUpContent()
                } else {
                    (it.model as? ChangeTripItineraryUiModel)?.sliceHash
                        ?.let { id ->
                            navController.navigate(
                                ChangeTripNavDestinations.chooseClassRoute(
                                    id = id,
                                    sliceIndex = sliceIndex
                                )
                            )
                        }
                        ?: run {
                            // This runs when the model is not a ChangeTripItineraryUiModel or has
                            // a null sliceHash. The tap then only reports a non-fatal exception.
                            // The seats callback below drops the same case with no report.
                            ExceptionUtils.reportCrashlyticsNonFatalException(IllegalArgumentException("null id for ${it.model}"))
                        }
                }
            },
            onDetailsClicked = {
                navListener.onNavigate(Navigate.Details(it))
            },
            onSeatsClicked = {
                (it.model as? ChangeTripItineraryUiModel)?.sliceHash?.let { id -> navListener.onNavigate(Navigate.SeatsAvailability(id)) }
            },
            previouslySelectedSlices = flightSearchViewModel.getPreviousSelectionModels(sliceIndex),
            onChangeClicked = {},
            onDismissSort = {
                flightSearchViewModel.showSort = false
            },
            sortType = flightSearchViewModel.sortType.value ?: SortType.RELEVANCE,
            showSort = flightSearchViewModel.showSort,
            sortListener = { sort ->
                val analyticsData = mapOf(
                    "amr.event_category" to "sort",
                    "amr.event_name" to flightSearchViewModel.getAnalyticPageName(sliceIndex).value,
                    "amr.event_action" to context.getString(sort.label),
                    "amr.channel" to AnalyticsUtil.AmrChannel.CHANGE_RES.value,
                    "amr.page_name" to flightSearchViewModel.getAnalyticPageName(sliceIndex).value,
                )
                EventUtils.trackEvent(
                    Event.UserAction(
                        userActionType = UserActionType.CHANGE_TRIP_SORT_SELECTED,
                        data = analyticsData
                    )
                )

                flightSearchViewModel.sortBy(sliceIndex, sort)
            },
        )
    }
}
