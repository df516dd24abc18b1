/*
 * Fills a lazy list with one card per segment of the seat review info. Each card holds a segment
 * header, a full-width divider, and one Passenger row per traveler, with dividers between the
 * rows. Each row receives its segment and traveler indexes, the segment's failed flag, and both
 * callbacks, so the row's actions can identify the traveler and segment they concern. The caller
 * must supply a LazyListScope, for example from a LazyColumn content block.
 */
package com.aa.android.seats.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.aa.android.seats.ui.model.SeatReviewInfo
import java.time.format.DateTimeFormatter

class SegmentsLazyListContent(
    private val seatReviewInfo: SeatReviewInfo,
    private val goBack: (Int, Int) -> Unit,
    private val undoChange: (segmentIndex: Int, travelerIndex: Int) -> Unit
) {

    /**
     * Adds items to the scope instead of composing directly. An empty segment list adds nothing.
     */
    operator fun invoke(lazyListScope: LazyListScope) {
        seatReviewInfo.segments.forEachIndexed { segmentIndex, segmentInfo ->
            lazyListScope.item {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    elevation = 2.dp
                ) {
                    Column(verticalArrangement = Arrangement.Top) {

                        SegmentHeader(
                            modifier = Modifier.padding(16.dp),
                            origin = segmentInfo.origin,
                            destination = segmentInfo.destination,
                            departure = segmentInfo.departureDate.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy")),
                            message = segmentInfo.message
                        )
                        // This full-width line separates the header from the traveler rows. The
                        // dividers between travelers are inset.
                        Divider(modifier = Modifier.fillMaxWidth())

                        segmentInfo.travelers.forEachIndexed { travelerIndex, traveler ->
                            // separate travelers after the first one
                            if (travelerIndex > 0) {
                                // The start inset matches the rows' 16dp padding. One traveler
                                // gets no divider, and three travelers get two.
                                Divider(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp))
                            }
                            // The cost is converted by toUsd before display. Every traveler in a
                            // segment gets that segment's segmentFailed flag. The indexes are list
                            // positions, so they only identify a traveler while seatReviewInfo
                            // keeps the same order.
                            Passenger(
                                modifier = Modifier.padding(16.dp),
                                traveler.name,
                                traveler.seat,
                                traveler.cost.toUsd(),
                                segmentInfo.segmentFailed,
                                segmentIndex,
                                travelerIndex,
                                goBack,
                                undoChange
                            )
                        }
                    }
                }
            }
        }
    }
}
