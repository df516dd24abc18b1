/*
 * Fills the change-trip lazy column with a callouts alert, then a search header, then one entry
 * per flight. A flight whose slice index is in the selected list gets the full FlightSearch block;
 * every other flight gets a small elevated card with only its trip info.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.aa.android.changetrip.model.UpdateDetailsUiModel
import com.aa.android.compose_ui.ui.manage.changetrip.FlightDetails
import com.aa.android.compose_ui.ui.manage.changetrip.TripInfo
import com.aa.data2.booking.model.Callout

internal class FlightListContent(
    private val flights: List<FlightDetails>,
    private val callouts: List<Callout>,
    private val selectedSliceIndexes: List<Int>,
    private val updateDetailsUiModel: UpdateDetailsUiModel,
    private val navListener: ChangeTripNavListener,
) : (LazyListScope) -> Unit {
    
    override fun invoke(lazyColumn: LazyListScope) {
        /**
         * Show callouts
         */
        lazyColumn.item {
            // The callout action lambda ignores its argument and does nothing.
            CalloutAlert(callouts = callouts) { _ ->
            }
        }
        
        lazyColumn.item {
            FlightSearchHeader()
        }
        
        // The key is null, so items are keyed by position; the content-type lambda reads the
        // flight but always returns null.
        lazyColumn.items(flights.size, null, { index -> flights[index]; null }) { index ->
            val flightDetails = flights[index]
            // This is a linear search of the selected indexes for each item; for example, slice 1
            // with selections [0, 1] shows FlightSearch.
            if (selectedSliceIndexes.contains(flightDetails.sliceIndex)) {
                FlightSearch(
                    flightDetails,
                    flightDetails.sliceIndex,
                    updateDetailsUiModel,
                    navListener,
                )
            } else {
                //if the card is not selected, just show the basic trip /slice info
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    shape = MaterialTheme.shapes.small,
                    elevation = 2.dp,
                ) {
                    TripInfo(
                        flightDetails,
                        Modifier
                            .padding(16.dp)
                            .testTag("TripInfo-${flightDetails.origin}-${flightDetails.destination}"),
                        true
                    )
                }
            }
        }
    }
}
