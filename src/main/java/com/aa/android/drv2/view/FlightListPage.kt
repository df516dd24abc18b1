/*
 * Renders a list of flight itinerary slices from a UIState, choosing the view by state. Loading
 * shows five empty placeholder cards, success wraps the slices in an award-type itinerary model,
 * and error shows an unavailable-flights screen. Clicks reach the caller only for slices that
 * display a chevron, and any other state renders nothing.
 */
package com.aa.android.drv2.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.UIState
import com.aa.android.compose_ui.ui.booking.ItineraryContent
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.general.UnavailableFlightsScreen

/**
 * Holds no state of its own, because the caller supplies both the state and the click handler.
 */
@Composable
fun FlightListPage(loadingState: UIState<List<ItinerarySliceUi>>,
                   onClick: (ItinerarySliceUi) -> Unit) {
    when (loadingState) {
        is UIState.Loading -> {
            Column(
                modifier = Modifier.padding(top = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Five placeholder cards while loading
                repeat(5) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
                    ) {}
                }
            }
        }

        is UIState.Success -> {
            // The search type is always award, whatever slices arrive.
            val itineraryUiModel = ItineraryUiModel(
                itinerarySliceUiItems = loadingState.state,
                searchType = ItineraryUiModel.ItinerarySearchType.AWARD
            )
            ItineraryContent(itineraryUiModel = itineraryUiModel,
                onClick = {
                    if (it.displayChevron) {
                        // Slices without a chevron swallow the tap, so the callback never sees
                        // them.
                        onClick(it)
                    }
                })
        }

        is UIState.Error -> {
            // The title and message are passed straight from the error state.
            UnavailableFlightsScreen(loadingState.title, loadingState.message)
        }

        else -> {}
    }
}
