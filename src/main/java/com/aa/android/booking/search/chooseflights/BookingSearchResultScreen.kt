/*
 * Lays out a flight search result screen as one vertical column. The column holds optional summary
 * cards for slices already chosen, then the week-day strip, a header built from the city pairs,
 * and an elevated surface holding the itinerary list. The composable keeps no state of its own:
 * every click is passed to a lambda the caller supplies. Both details buttons, on the summary
 * cards and in the itinerary list, call onDetailsClicked before sendDetailsClickedAnalytics.
 */
package com.aa.android.booking.search.chooseflights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.CollapseConfig
import com.aa.android.compose_ui.ui.booking.CollapseStyle
import com.aa.android.compose_ui.ui.booking.ItineraryContent
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.SearchResultsHeader
import com.aa.android.compose_ui.ui.booking.SliceSummaryCard
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.booking.WeeklyContent
import com.aa.android.compose_ui.ui.booking.WeeklyDay
import com.aa.android.compose_ui.ui.booking.WeeklyUiModel
import com.aa.android.feature.buy.AAFeatureAllowFlightBookingCardSortAnimations

/**
 * When previouslySelectedSlices is left at its null default, the summary block and its spacer are
 * not drawn at all. onCalloutLinkClicked defaults to a lambda that does nothing.
 */
@Suppress("LongParameterList")
@Composable
fun BookingSearchResultScreen(
    weeklyUiModel: WeeklyUiModel,
    onClickDay: (WeeklyDay) -> Unit,
    itineraryUiModel: ItineraryUiModel,
    cities: List<Pair<String, String>>,
    currentSlice: Int,
    onSliceClick: (ItinerarySliceUi) -> Unit,
    onDetailsClicked: (ItinerarySliceUi) -> Unit,
    onSeatsClicked: (ItinerarySliceUi) -> Unit,
    previouslySelectedSlices: List<Triple<SliceSummaryUiModel, ItinerarySliceUi, Int>>? = null,
    onCalloutLinkClicked: (String) -> Unit = {},
    previousSeatsClicked: (String, Int) -> Unit,
    sendDetailsClickedAnalytics: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Each triple holds the summary model for the card, the slice handed to the details
        // callback, and an Int index that is passed with the slice id to previousSeatsClicked.
        previouslySelectedSlices?.let {
            // previously selected slices
            it.forEach { (sliceSummaryUiModel, sliceUiModel, index) ->
                SliceSummaryCard(
                    sliceSummary = sliceSummaryUiModel,
                    buttons = listOf(
                        stringResource(R.string.choose_class_details_button) to {
                            onDetailsClicked.invoke(sliceUiModel)
                            sendDetailsClickedAnalytics.invoke()
                        },
                        stringResource(R.string.choose_class_seats_button) to {
                            // Seat clicks on earlier slices go to their own callback with the
                            // slice id and index, unlike the list below, which passes the whole
                            // slice to onSeatsClicked.
                            previousSeatsClicked.invoke(sliceUiModel.id, index)
                        }
                    ),
                    collapseConfig = CollapseConfig(
                        false,
                        CollapseStyle.COMPACT
                    )
                )
            }
            // The spacer sits inside let, so an empty but non-null list draws no cards and still
            // adds 16 dp of space.
            Spacer(modifier = Modifier.height(16.dp))
        }
        WeeklyContent(
            weeklyUiModel = weeklyUiModel,
            onClickDay = onClickDay
        )
        // currentSlice is handed over unchanged as selected, next to the cities list.
        SearchResultsHeader(
            cities = cities,
            selected = currentSlice
        )
        Surface(
            color = MaterialTheme.colors.background,
            elevation = 4.dp
        ) {
            // The sort-animation setting is read from the feature flag each time this recomposes
            // rather than passed in, and the callouts come from the same itineraryUiModel as the
            // itineraries.
            ItineraryContent(
                itineraryUiModel = itineraryUiModel,
                onClick = onSliceClick,
                buttons = listOf(
                    stringResource(R.string.choose_class_details_button) to { sliceUiModel: ItinerarySliceUi ->
                        onDetailsClicked.invoke(sliceUiModel)
                        // Same order as on the summary cards: the caller's details callback runs
                        // first, then the analytics callback.
                        sendDetailsClickedAnalytics.invoke()
                    },
                    stringResource(R.string.choose_class_seats_button) to { sliceUiModel: ItinerarySliceUi ->
                        onSeatsClicked.invoke(sliceUiModel)
                    }
                ),
                callouts = itineraryUiModel.callouts,
                sortAnimationsEnabled = AAFeatureAllowFlightBookingCardSortAnimations.enabled(),
                onCalloutLinkClicked = onCalloutLinkClicked
            )
        }
    }
}

private const val TAG = "BookingSearchResultScreen"
