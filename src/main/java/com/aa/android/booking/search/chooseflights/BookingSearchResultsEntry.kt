/*
 * Shows the flight search results for one slice of a trip and wires the screen's callbacks. The
 * slice position comes from the back-stack entry and picks which of the view model's UI models are
 * shown. Choosing a slice either shows the book-at-airport notice or opens class selection in this
 * NavHostController. Details, seat map and callout links go out through hostNavigate.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.aa.android.booking.BookingViewModel
import com.aa.android.booking.sendChooseClassAnalytics
import com.aa.android.booking.sendDetailsClickedAnalytics
import com.aa.android.booking.sendSeatsClickedAnalytics
import com.aa.data2.booking.model.Slice

internal class BookingSearchResultsEntry(
    private val viewModel: BookingViewModel,
    private val hostNavigate: (Navigate) -> Unit,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // A null arguments bundle gives 0 here, and Bundle.getInt also returns 0 when the key is
        // absent, so either case shows the first slice.
        val position = entry.arguments?.getInt("KEY_SLICE_POSITION") ?: 0
        // These plain calls sit in the composable body, so they run again on every recomposition,
        // not just once.
        viewModel.setTopBarTitle(stateIndex = position)
        viewModel.topBarUiModel.setShowActionButton(true)
        // SideEffect runs only after a composition is applied, so the view model learns the
        // position after this frame commits rather than during composition.
        SideEffect {
            viewModel.updatePosition(position, false)
        }
        val weeklyUiModel = viewModel.weeklyUiModelFor(position)
        val uiModel = viewModel.itineraryUiModelFor(position)
        val cities = viewModel.cities
        val previousSlices = viewModel.previousSlicesList(position)

        BookingSearchResultScreen(
            weeklyUiModel,
            onClickDay = { weeklyDay -> viewModel.onClickDay(position, weeklyDay) },
            uiModel,
            cities,
            position,
            onSliceClick = { itinerarySlice ->
                if (itinerarySlice.mustBookAtAirport) {
                    // Slices flagged for airport booking never reach class selection; the notice
                    // for this position is shown instead.
                    viewModel.showBookAtTheAirport(position)
                } else {
                    navController.navigate(
                        route = BookingSearchResultsDestinations.chooseClassRoute(
                            itinerarySlice.id,
                            position
                        )
                    )
                    // Analytics are sent after the navigate call.
                    viewModel.sendChooseClassAnalytics(position)
                }
            },
            onDetailsClicked = remember(hostNavigate) {
                { sliceUi ->
                    hostNavigate.invoke(Navigate.Details(sliceUi.model as Slice))
                }
            },
            onSeatsClicked = { sliceUi ->
                viewModel.sendSeatsClickedAnalytics(position)
                val slice = (sliceUi.model as? Slice)
                slice?.id?.let {
                    // The seat map opens only when the model is a Slice with a non-null id.
                    // Otherwise the seats analytics still go out but nothing navigates.
                    hostNavigate.invoke(Navigate.SeatMap(position, it))
                }
            },
            previousSlices,
            onCalloutLinkClicked = remember(hostNavigate) {
                { calloutUrl ->
                    hostNavigate.invoke(Navigate.UrlNavigate(calloutUrl))
                }
            },
            previousSeatsClicked = { prevSliceId, index ->
                viewModel.sendSeatsClickedAnalytics(position)
                hostNavigate.invoke(Navigate.SeatMap(index, prevSliceId))
            },
            sendDetailsClickedAnalytics = {
                viewModel.sendDetailsClickedAnalytics(position)
            }
        )
    }
}
